/*
 * Scales the share dialog's root layout so that a design laid out for 360dp fills the screen
 * width.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.view

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.synolor.framework.util.ScreenUtils

/**
 * <pre>
 * 复制命令分享layoutListener
</pre> *
 */
class CommandShareLayoutListener(private val layout: FrameLayout,
                                 private val activity: CommandShareActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener removes itself first so the scaling runs only once. For example, a
        // 1440px-wide screen at density 3 gives 1440 / 1080 ≈ 1.33.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val scale = ScreenUtils.getScreenWidth(activity) * 1.0f / ScreenUtils.dpToPx(activity, 360f)
        layout.scaleX = scale
        layout.scaleY = scale
    }
}
