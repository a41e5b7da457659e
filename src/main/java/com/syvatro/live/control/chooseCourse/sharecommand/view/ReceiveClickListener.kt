/*
 * Handles debounced taps on the received-share dialog. The close icon just finishes, and the
 * details button opens the share URL in ChooseCourseCommonWebActivity.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.common.ChooseCourseCommonWebActivity

/**
 * <pre>
 * 接收到分享点击监听
</pre> *
 */
class ReceiveClickListener(private val activity: ReceiveCommandActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        if (v == activity.findViewById<ImageView>(R.id.mCloseIV)) {
            activity.finish()
        } else if (v == activity.findViewById<TextView>(R.id.mViewDetailsTV)) {
            if (activity.mShareInfo != null) {
                ChooseCourseCommonWebActivity.startWithUrl(activity, activity.mShareInfo.shareUrl, 0)
                // Finishing after starting the web page takes the dialog off the back stack, so
                // pressing back from the page does not return to it.
                activity.finish()
            }
        }
    }
}
