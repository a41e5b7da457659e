/*
 * Shows a dialog-style screen describing a received share, passed in as a ChooseCourseShareInfo
 * Parcelable extra. initData reads the share info, and initializeViews fills the texts and
 * requests the picture through GlideLoader with ReceiveImageLoadListener. ReceiveClickListener
 * handles the close icon and the details button. A new intent delivered to a running instance
 * replaces the share info and redraws the views.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseShareInfo
import com.syvatro.live.R

/**
 * <pre>
 * 接收到分享命令Activity
</pre> *
 */
class ReceiveCommandActivity : CommonActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, courseShareInfo: ChooseCourseShareInfo) {
            val intent = Intent(context, ReceiveCommandActivity::class.java)
            intent.putExtra("shareInfo", courseShareInfo)
            // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and in that case
            // there is no Activity to apply the enter animation to.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                context.startActivity(intent)
                context.overridePendingTransition(R.anim.command_dialog_in, 0)
            }
        }
    }

    internal lateinit var mShareInfo: ChooseCourseShareInfo

    private val clickListener = ReceiveClickListener(this)

    override fun finish() {
        super.finish()
        // This runs on every finish, so both the close path and the details path play the exit
        // animation.
        overridePendingTransition(0, R.anim.command_dialog_out)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_command
    }

    override fun initData(bundle: Bundle?) {
        intent?.let {
            mShareInfo = it.getParcelableExtra("shareInfo")
        }
    }

    override fun initializeViews() {
        // A new layout listener is added on every call, including calls from onNewIntent. Each
        // listener removes itself after one pass.
        val rootFl = findViewById<LinearLayout>(R.id.mRootView)
        rootFl?.let {
            rootFl.viewTreeObserver.addOnGlobalLayoutListener(ReceiveLayoutListener(it, this))
        }

        val textTv = findViewById<TextView>(R.id.mTextTV)
        // mShareInfo must already be set by initData or onNewIntent, because reading an unset
        // lateinit property throws.
        textTv.text = mShareInfo.shareText
        val contentTv = findViewById<TextView>(R.id.mContentTV)
        contentTv.text = mShareInfo.shareContent
        val btnTv = findViewById<TextView>(R.id.mViewDetailsTV)
        btnTv.text = mShareInfo.shareBtnText
        val loader = GlideLoader.fromActivity(this)
        // ReceiveImageLoadListener displays the picture and sizes mPicIV from the drawable's
        // aspect ratio.
        loader.preload2(mShareInfo.shareImgUrl, DiskCacheStrategy.RESOURCE, ReceiveImageLoadListener(this))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            mShareInfo = it.getParcelableExtra("shareInfo")
            // Rerunning initializeViews refreshes the texts and reloads the image for the new
            // share.
            initializeViews()
        }
    }

    override fun setViewListeners() {
        val viewDetailsTv = findViewById<TextView>(R.id.mViewDetailsTV)
        viewDetailsTv.setOnClickListener(clickListener)
        val closeIv = findViewById<ImageView>(R.id.mCloseIV)
        closeIv.setOnClickListener(clickListener)
    }

    override fun getLogTag(): String? {
        return this::class.java.simpleName
    }

    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    override fun shouldUseInsetsListener(): Boolean {
        return true
    }

}
