/*
 * Returns a new integer animator on each call, running from zero up to 150dp in this activity's
 * pixels.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

/**
 * 滑出动画（0dp → 150dp）。
 */
internal class HintSlideOutAnimatorProvider(private val activity: WordPassActivity) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(0, ScreenUtil.dp2px(activity, 150f))
    }
}
