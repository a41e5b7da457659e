/*
 * Each call builds a new, unstarted float animator from 0 to 1 that uses the default duration.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator

object FadeInAnimatorProvider : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(0F, 1F)
    }
}
