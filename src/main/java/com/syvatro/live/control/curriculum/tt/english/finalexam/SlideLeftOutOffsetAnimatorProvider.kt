/*
 * Returns a new animator from 0 down to minus 0.51 of the screen width, with the width read at
 * each call. A 1080 px screen gives 0 to -550.8.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import com.synolor.framework.util.ScreenUtil

internal class SlideLeftOutOffsetAnimatorProvider(private val activity: FinalExamActivity) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
            return ValueAnimator.ofFloat(0f, -ScreenUtil.getScreenWidth(activity) * 0.51f)
    }
}
