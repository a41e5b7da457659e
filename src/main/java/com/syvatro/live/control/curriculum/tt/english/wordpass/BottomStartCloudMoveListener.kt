/*
 * Moves the bottom-start cloud image diagonally down and to the left from one Int animated value.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class BottomStartCloudMoveListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<ImageView>(R.id.mWelcomeBottomStartCloudBg).apply {
            // X is negated: a value of 30 gives 30 px left and 30 px down.
            translationX = -(animation.animatedValue as Int).toFloat()
            translationY = (animation.animatedValue as Int).toFloat()
        }
    }
}
