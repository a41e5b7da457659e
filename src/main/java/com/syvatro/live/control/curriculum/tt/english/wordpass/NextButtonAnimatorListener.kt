/*
 * Slides the activity's mNextBtn sideways: on every frame the button's translationX is set to the
 * animator's current Float value.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

class NextButtonAnimatorListener constructor(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mNextBtn).translationX = animation.animatedValue as Float
    }
}
