/*
 * Returns a new ValueAnimator on each call, its float value running from 0.46 up to 1.0.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator

internal object ScaleDownInAnimatorProvider: ()-> ValueAnimator  {
    override fun invoke(): ValueAnimator {
        return  ValueAnimator.ofFloat(0.46f, 1.0f)
    }
}
