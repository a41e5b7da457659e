/*
 * On every frame, sets the next button's X offset to the animator's current float value in pixels.
 * A non-float animator makes the cast fail.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

internal class NextButtonTranslationUpdateListener(private val activity: FinalExamActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val mNextBtn: View = activity.findViewById(R.id.mNextBtn)
        mNextBtn.translationX = valueAnimator.animatedValue as Float
    }
}
