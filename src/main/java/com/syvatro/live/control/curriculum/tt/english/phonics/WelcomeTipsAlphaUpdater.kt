/*
 * Sets mPhonicsWelcomeTipsIv's alpha to each frame's animated value, finding the view again on
 * every frame; the animator must emit Float values or the cast throws.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * 开场提示动画
 */
class WelcomeTipsAlphaUpdater(private val activity: PhonicsActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val alpha = valueAnimator.animatedValue as Float
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).alpha = alpha
    }
}
