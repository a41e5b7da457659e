/*
 * Singleton that returns a new float animator from 1 to 0 on every call.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator

/**
 * 淡出动画（1f → 0f）。
 */
internal object ProgressFadeOutAnimatorProvider : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0f)
    }
}
