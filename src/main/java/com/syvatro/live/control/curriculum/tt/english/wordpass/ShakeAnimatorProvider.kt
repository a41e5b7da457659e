/*
 * Builds a new Float animator on each call, running from 0 to 10 dp converted to pixels.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

class ShakeAnimatorProvider(private val activity: WordPassActivity) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, ScreenUtil.dpToPx(activity,10f).toFloat())
    }
}
