/*
 * On each frame, sets the bottom-left view's X offset to the animated value. Its Y offset becomes
 * the completed fraction times the top-left view's height. For example, at fraction 0.5 with that
 * height at 200 px, Y is 100 px.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

internal class PhonicsBottomLeftListener(private val activity: FinalExamActivity): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val mPhonicsBottomLeftView: View = activity.findViewById(R.id.mPhonicsBottomLeftView)
        mPhonicsBottomLeftView.translationX = valueAnimator.animatedValue as Float
        activity.findViewById<View>(R.id.mPhonicsBottomLeftView).translationY = (valueAnimator.animatedFraction
                * activity.findViewById<View>(R.id.mPhonicsTopLeftView).height)
    }
}
