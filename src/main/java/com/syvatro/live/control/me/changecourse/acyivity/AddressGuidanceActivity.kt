/*
 * Shows one guidance image passed in through the intent, or an empty-content tip when no image is
 * given. The companion startActivity stores the image reference under the "guideImage" extra.
 * initData reads it, and initializeViews relies on that value already being set. When the
 * reference is non-empty, it is turned into a URL by FileUrlUtils and loaded as a bitmap with
 * Glide. When the bitmap arrives, the image view's dimension ratio is set to the bitmap's
 * width:height so the view keeps the picture's proportions.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityAddressGuidanceBinding

/**
 * 地址指导
 */
class AddressGuidanceActivity :
    CommonDataBindingActivity<ActivityAddressGuidanceBinding>() {

    /**
     * An empty value means there is no image, and initializeViews then shows the empty tip
     * instead.
     */
    private var guideImage = ""

    override fun getDataBindingLayoutId(): Int = R.layout.activity_address_guidance

    override fun getStatisticTag() = "AddressGuidanceActivity"

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so later checks only need to handle emptiness,
        // not null.
        guideImage = intent.getStringExtra("guideImage")?:""
    }

    override fun initializeViews() {
        if (TextUtils.isEmpty(guideImage)) {
            showEmptyTips()
        } else {
            mDataBinding.iv.visible()
            mDataBinding.mCommonTipsView.gone()
            // The image is loaded as a Bitmap so its pixel width and height can be read before it
            // is displayed.
            Glide.with(this).asBitmap().load(FileUrlUtils.getFileUrl(guideImage)).into(object :
                CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.getWidth()
                    val height = resource.getHeight()

                    // Keep the image's aspect ratio in the layout
                    val ratio = if (height > 0) {
                        "$width:$height"
                    } else {
                        "1:1"
                    }
                    // The cast requires the image view's parent to be a ConstraintLayout,
                    // otherwise it throws. For example, a 1080x1920 bitmap gives the ratio
                    // "1080:1920", and a height of 0 falls back to "1:1".
                    var params =
                       mDataBinding.iv.getLayoutParams() as ConstraintLayout.LayoutParams
                    params.dimensionRatio = ratio
                    // The params are assigned back so the view picks up the new ratio.
                    mDataBinding.iv.layoutParams = params
                    mDataBinding.iv.setImageBitmap(resource)
                }
            })

        }
    }

    override fun setViewListeners() {
        mDataBinding.mBackView.setOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * 显示空数据提示
     */
    private fun showEmptyTips(msg: String = "暂无内容") {
        // The image and the tip view are toggled together, so only one of them is visible at a
        // time.
        mDataBinding.iv.gone()
        mDataBinding.mCommonTipsView.visible()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new2, msg, "")
    }


    companion object {
        /**
         * The extra key must match the one initData reads, or the screen will show the empty tip.
         */
        fun startActivity(context: Context, guideImage: String) {
            val intent = Intent(context, AddressGuidanceActivity::class.java)
            intent.putExtra("guideImage", guideImage)
            context.startActivity(intent)
        }
    }
}
