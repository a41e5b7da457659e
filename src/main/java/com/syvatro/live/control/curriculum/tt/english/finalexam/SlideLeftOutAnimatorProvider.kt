/*
 * Returns a new animator from 0 down to minus 0.492 of the screen width, with the width read at
 * each call. A 1080 px screen gives 0 to -531.36.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

internal class SlideLeftOutAnimatorProvider(private val activity: FinalExamActivity): ()->ValueAnimator{
    override fun invoke(): ValueAnimator {
            return ValueAnimator.ofFloat(0f, -ScreenUtil.getScreenWidth(activity) * 0.492f)
    }
}
