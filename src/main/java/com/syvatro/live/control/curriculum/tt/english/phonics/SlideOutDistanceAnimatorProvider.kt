/*
 * Each call builds a new, unstarted int animator from 150 dp, converted to pixels by
 * ScreenUtil.dip2px, down to 0.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

class SlideOutDistanceAnimatorProvider(private val activity: PhonicsActivity) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(ScreenUtil.dip2px(activity, 150F), 0)
    }
}
