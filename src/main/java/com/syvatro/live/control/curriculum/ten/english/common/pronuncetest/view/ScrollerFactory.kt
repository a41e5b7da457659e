/*
 * Each invocation builds a new FixedSpeedScroller from the fragment's context with its duration
 * set to 300.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller

internal class ScrollerFactory(private val fragment: TenCommonPronunceTestFragment): () -> FixedSpeedScroller {

    override fun invoke(): FixedSpeedScroller {
        return FixedSpeedScroller(fragment.context).apply {
            duration = 300
        }
    }

}
