/*
 * Each call builds a new, unstarted float animator from 1 down to 0 that uses the default
 * duration.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator

object FadeOutAnimatorProvider : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(1F, 0F)
    }
}
