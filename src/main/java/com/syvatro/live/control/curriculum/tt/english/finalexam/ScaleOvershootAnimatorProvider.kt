/*
 * Returns a new ValueAnimator on each call, its float value running from 2.1 down to 1.0.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator

internal object ScaleOvershootAnimatorProvider : ()-> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(2.1f, 1.0f)
    }
}
