/*
 * Singleton that returns a new float animator from 1 to 0 on every call, so callers never share
 * one.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator

/**
 * 基础淡出动画（1f → 0f）。
 */
internal object ContentFadeOutAnimatorProvider : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0f)
    }
}
