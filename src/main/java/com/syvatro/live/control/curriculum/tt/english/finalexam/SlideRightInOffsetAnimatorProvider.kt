/*
 * Returns a new animator from 0.497 of the screen width down to 0, with the width read at each
 * call. A 1080 px screen gives 536.76 to 0.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

internal class SlideRightInOffsetAnimatorProvider(private val activity: FinalExamActivity) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
            return ValueAnimator.ofFloat(ScreenUtil.getScreenWidth(activity) * 0.497f, 0f)
    }
}
