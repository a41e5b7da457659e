/*
 * Returns a new integer animator on each call, running from 150dp (converted to this activity's
 * pixels) down to zero.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

/**
 * 滑入动画（150dp → 0dp）。
 */
internal class ButtonSlideInAnimatorProvider(private val activity: WordPassActivity) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(ScreenUtil.dp2px(activity, 150f), 0)
    }
}
