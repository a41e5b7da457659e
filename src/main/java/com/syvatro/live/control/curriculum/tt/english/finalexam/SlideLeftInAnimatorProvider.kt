/*
 * Returns a new animator from minus 0.492 of the screen width up to 0, with the width read at each
 * call. A 1080 px screen gives -531.36 to 0.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

internal class SlideLeftInAnimatorProvider(private val activity: FinalExamActivity)  : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
            return  ValueAnimator.ofFloat(-ScreenUtil.getScreenWidth(activity) * 0.492f, 0f)
    }
}
