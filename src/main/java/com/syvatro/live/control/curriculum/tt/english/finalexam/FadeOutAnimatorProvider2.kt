/*
 * Returns a new ValueAnimator on each call, its float value running from 1.0 down to 0.0.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator

internal object FadeOutAnimatorProvider2  : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return  ValueAnimator.ofFloat(1.0f, 0.0f)
    }
}
