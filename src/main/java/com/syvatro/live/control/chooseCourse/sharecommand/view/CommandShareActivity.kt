/*
 * Shows a dialog-style screen that shares a command string and reports back to the fragment that
 * opened it. The command arrives as an intent extra, the click listener passes it to WeChatShare,
 * and leave closes the screen, returning RESULT_OK only after a successful share.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.synolor.common.base.view.activity.CommonActivity
import com.syvatro.live.R

/**
 * <pre>
 * 复制命令分享Activity
</pre> *
 */
class CommandShareActivity : CommonActivity() {

    companion object {
        @JvmStatic
        fun startForResult(fragment: Fragment, command: String) {
            val intent = Intent(fragment.context, CommandShareActivity::class.java)
            intent.putExtra("key_command", command)
            // The fragment receives the outcome for request code 1080 in its own onActivityResult.
            fragment.startActivityForResult(intent, 1080)
            // The slide-in animation is applied only when the fragment's context is an Activity.
            if (fragment.context is Activity) {
                (fragment.activity as Activity).overridePendingTransition(R.anim.command_dialog_in, 0)
            }
        }
    }

    internal lateinit var mCommand: String

    private val clickListener = CommandShareClickListener(this)

    /**
     * Back, the close icon and a successful share all exit through here, so the exit animation
     * plays on each of them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.command_dialog_out)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_command_share
    }

    override fun initData(bundle: Bundle?) {
        intent?.let {
            // mCommand must be set here before the share tap, which reads it directly from the
            // click listener.
            mCommand = it.getStringExtra("key_command")
        }
    }

    override fun initializeViews() {
        val rootFl = findViewById<FrameLayout>(R.id.mRootView)
        rootFl?.let {
            rootFl.viewTreeObserver.addOnGlobalLayoutListener(
                CommandShareLayoutListener(
                    it, this
                )
            )
        }
    }

    override fun onBackPressed() {
        // Back leaves without setting a result, so the caller sees the default cancelled result.
        leave(false)
    }

    override fun setViewListeners() {
        val shareFl = findViewById<FrameLayout>(R.id.mShareFL)
        shareFl.setOnClickListener(clickListener)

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

    internal fun leave(success: Boolean) {
        if (success) {
            setResult(Activity.RESULT_OK, Intent())
        }
        finish()
    }
}
