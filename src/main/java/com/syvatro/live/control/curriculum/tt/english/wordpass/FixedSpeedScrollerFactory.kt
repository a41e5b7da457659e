/*
 * Creates a new FixedSpeedScroller bound to the activity on each call, with its duration set to
 * 1200.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller

/**
 * 工厂：创建自定义页面切换速率的 FixedSpeedScroller。
 */
internal class FixedSpeedScrollerFactory(private val activity: WordPassActivity) : () -> FixedSpeedScroller {
    override fun invoke(): FixedSpeedScroller {
        return FixedSpeedScroller(activity).apply {
            duration = 1200
        }
    }
}
