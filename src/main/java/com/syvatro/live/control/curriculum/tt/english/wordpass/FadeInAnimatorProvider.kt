/*
 * Singleton that returns a new float animator from 0 to 1 on every call.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator

/**
 * 基础淡入动画提供者（0f → 1f）。
 */
internal object FadeInAnimatorProvider : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f)
    }
}
