/*
 * Returns a new integer animator on each call, running from 200dp in this activity's pixels down
 * to zero.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

/**
 * 大幅滑入动画（200dp → 0dp）。
 */
internal class LargeSlideInAnimatorProvider(private val activity: WordPassActivity) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(ScreenUtil.dp2px(activity, 200f), 0)
    }
}
