/*
 * Builds and drives the header row placed above the answer-result grid. initHeader inflates it and
 * wires its clicks, after which getView returns it for the adapter to use. The show*View methods
 * switch the title background: grey while loading or after a failure, transparent on success.
 * setHeaderData prints the accuracy as a percentage and picks the header image. Until initHeader
 * runs, the other methods have no effect and getView returns null.
 */
package com.syvatro.live.control.timu.tiku.result.oo

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.oo_activity_answer_result_header.view.*

class OoCtfxTimuAnswerResultHeader {
    private var headerView: View? = null
    private var context: Context? = null

    fun getView() : View? {
        return headerView
    }

    fun initHeader( context: Context, rv: RecyclerView) {
        this.context = context
        // Inflated with rv as parent but not attached, so the view gets RecyclerView layout params
        // and can be handed to the adapter as a row.
        headerView = LayoutInflater.from(context).inflate(R.layout.oo_activity_answer_result_header, rv, false)
        headerView?.let {
            it.mTitleView.leftImageView.setOnClickListener(singleClickListener)
            it.mAdjustView.layoutParams.height = DisplayUtil.getStatusBarHeight(this.context)
            it.mTitleView.setOnClickListener(singleClickListener)
        }
    }

    // Only a tap on the title's left image does anything, and it finishes the hosting Activity;
    // taps on the title view itself have no effect. This listener is initialised at construction,
    // so it already exists when initHeader reads it.
    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            headerView?.let {
                if (v == it.mTitleView.leftImageView) {
                    if (context is Activity) {
                        (context as Activity).finish()
                    }
                }
            }
        }
    }

    fun showLoadingView() {
        headerView?.let { it.mTitleBackGround.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray) }
    }

    fun showFailedView() {
        headerView?.let { it.mTitleBackGround.setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray) }
    }

    fun showSuccessView() {
        headerView?.let { it.mTitleBackGround.setBackgroundResource(R.drawable.transparent) }
    }

    fun setHeaderData(mTimuList: TimuList?) {
        mTimuList?.let {
            headerView?.let {
                //正确率
                var accuracy: Int = (mTimuList.rightAccuary * 100).toInt()
                it.mAccuracyText.text = "$accuracy%"
                if (accuracy <= 60) {
                    GlideLoader.get(context).displayImage(context, R.drawable.timu_answer_result_bg_grey, it.mHeaderBgImageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
                } else {
                    GlideLoader.get(context).displayImage(context, R.drawable.timu_answer_result_bg_orange, it.mHeaderBgImageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
                }

            }
        }
    }

}
