/*
 * Shifts the next button horizontally by each animation value, leaving its other properties
 * untouched.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

class NextBtnTranslateListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A non-Float animator would throw ClassCastException on this cast.
        activity.findViewById<View>(R.id.mNextBtn).translationX = animation.animatedValue as Float
    }
}
