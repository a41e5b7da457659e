/*
 * Each call builds a new, unstarted int animator from 0 up to 150 dp, converted to pixels by
 * ScreenUtil.dip2px for the activity.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

class SlideInDistanceAnimatorProvider(private val activity: PhonicsActivity) : () -> ValueAnimator {

    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(0, ScreenUtil.dip2px(activity, 150F))
    }
}
