/*
 * Returns a new animator from 0.313 of the screen height down to 0, with the height read at each
 * call. A 1920 px tall screen gives 600.96 to 0.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

internal class SlideRightInAnimatorProvider(private val activity: FinalExamActivity) : ()->ValueAnimator {
    override fun invoke(): ValueAnimator {
            return ValueAnimator.ofFloat(ScreenUtil.getScreenHeight(activity) * 0.313f, 0f)
    }
}
