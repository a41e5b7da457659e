/*
 * Returns a new animator from 0 up to 0.313 of the screen height, with the height read at each
 * call. A 1920 px tall screen gives 0 to 600.96.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

internal class SlideRightOutAnimatorProvider(private val activity: FinalExamActivity) : ()-> ValueAnimator{
    override fun invoke(): ValueAnimator {
            return ValueAnimator.ofFloat(0f, ScreenUtil.getScreenHeight(activity) * 0.313f)
    }
}
