/*
 * Moves the next button sideways on every frame to the animator's current value in pixels. The
 * animator must produce floats, or the cast fails.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

internal class NextButtonTranslationListener(private val activity: FinalExamActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val mNextBtn: View = activity.findViewById(R.id.mNextBtn)
        mNextBtn.translationX = valueAnimator.animatedValue as Float
    }
}
