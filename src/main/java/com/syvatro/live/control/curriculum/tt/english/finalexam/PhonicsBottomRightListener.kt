/*
 * On each frame, sets the bottom-right view's Y offset to the animated float value. Its X offset
 * becomes the completed fraction times its own width, so at fraction 1 it has moved one full width
 * right.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

internal class PhonicsBottomRightListener(private val activity: FinalExamActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsBottomRightView).translationX = valueAnimator.animatedFraction * activity.findViewById<View>(R.id.mPhonicsBottomRightView).width
        activity.findViewById<View>(R.id.mPhonicsBottomRightView).translationY = valueAnimator.animatedValue as Float
    }
}
