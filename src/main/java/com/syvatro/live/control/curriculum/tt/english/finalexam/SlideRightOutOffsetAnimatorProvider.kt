/*
 * Returns a new animator from 0 up to 0.497 of the screen width, with the width read at each call.
 * A 1080 px screen gives 0 to 536.76.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

internal class SlideRightOutOffsetAnimatorProvider(private val activity: FinalExamActivity): () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
            return ValueAnimator.ofFloat(0f, ScreenUtil.getScreenWidth(activity) * 0.497f)
    }
}
