/*
 * Scales the received-share dialog's root layout once, so that a design laid out for 360dp spans
 * the screen width.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.view

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.synolor.framework.util.ScreenUtils

/**
 * <pre>
 * 接收到分享命令layoutListener
</pre> *
 */
class ReceiveLayoutListener(private val layout: LinearLayout,
                            private val activity: ReceiveCommandActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The scale is screen width over 360dp in pixels. On a 720px screen at density 2, 720 /
        // 720 gives 1.0, so there is no scaling.
        val scale = ScreenUtils.getScreenWidth(activity) * 1.0f / ScreenUtils.dpToPx(activity, 360f)
        layout.scaleX = scale
        layout.scaleY = scale
    }
}
