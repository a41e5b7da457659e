/*
 * Builds a fresh FixedSpeedScroller bound to the activity on every invocation and sets its
 * duration to 500 before returning it.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller

internal class FixedSpeedScrollerProvider(private val activity: TenPhonicsActivity) : () -> FixedSpeedScroller {
    override fun invoke(): FixedSpeedScroller {
        val scroller = FixedSpeedScroller(activity)
        scroller.duration = 500
        return scroller
    }
}
