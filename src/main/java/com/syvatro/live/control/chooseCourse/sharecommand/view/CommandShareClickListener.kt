/*
 * Routes debounced taps on the close icon and the share area of CommandShareActivity. Closing
 * leaves without a result, while sharing passes mCommand to WeChatShare.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.wxShare.WeChatShare
import com.syvatro.live.R

/**
 * <pre>
 * 复制命令分享点击监听
</pre> *
 */
class CommandShareClickListener(private val activity: CommandShareActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        if (v == activity.findViewById<ImageView>(R.id.mCloseIV)) {
            activity.leave(false)
        } else if (v == activity.findViewById<FrameLayout>(R.id.mShareFL)) {
            // Sharing is skipped once the activity is no longer alive. If shareText returns false,
            // the screen stays open.
            if (activity.isAlive()) {
                if (WeChatShare.shareText(activity, 3, activity.mCommand, null, true)) {
                    activity.leave(true)
                }
            }
        }
    }
}
