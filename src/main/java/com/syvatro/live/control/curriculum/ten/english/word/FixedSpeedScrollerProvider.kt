/*
 * Builds a FixedSpeedScroller with duration 500 on every call, so callers never share one scroller
 * instance.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller

class FixedSpeedScrollerProvider(private val activity: TenWordActivity) : ()->FixedSpeedScroller {
    override fun invoke(): FixedSpeedScroller {
        return FixedSpeedScroller(activity).apply { duration = 500 }
    }
}
