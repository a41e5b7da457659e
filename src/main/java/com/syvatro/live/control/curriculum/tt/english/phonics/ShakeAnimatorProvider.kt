/*
 * Each call builds a new, unstarted float animator from 0 up to 10 dp, converted to pixels by
 * ScreenUtil.dip2px for this activity.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

class ShakeAnimatorProvider(private val activity: PhonicsActivity) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(0F, ScreenUtil.dip2px(activity, 10F).toFloat())
    }
}
