/*
 * Each call builds a new FixedSpeedScroller bound to the activity and sets its duration to
 * DURATION, 600, before returning it.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedScroller

class FixedSpeedScrollerProvider(private val activity: PhonicsActivity): () -> FixedSpeedScroller {

    override fun invoke(): FixedSpeedScroller {
        return FixedSpeedScroller(activity).apply {
            duration = DURATION
        }
    }

    companion object {
        private const val DURATION = 600
    }
}
