/*
 * Returns a new ValueAnimator on each call, its float value running from 3.72 down to 1.0.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator

internal object ScaleUpAnimatorProvider : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(3.72f, 1.0f)
    }
}
