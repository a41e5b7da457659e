/*
 * Rotates the fragment's mRotationContainer to each animated Float value, skipping frames once the
 * hosting BaseActivity is no longer alive or the fragment is not visible to the user.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.synolor.framework.base.view.activity.BaseActivity
import com.syvatro.live.R

class CardRotationAnimatorListener constructor(private val fragment: WordCardFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if ((fragment.activity as BaseActivity).isAlive() && fragment.isVisibleToUser) {
            // The animator must emit Float values, or this cast throws.
            val rotation = animation.animatedValue as Float
            fragment.view?.findViewById<RelativeLayout>(R.id.mRotationContainer)?.also {
                it.rotation = rotation
            }
        }
    }
}
