/*
 * Slides the top cloud image diagonally up and to the right from one Int animated value.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class TopCloudOffsetListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<ImageView>(R.id.mWelcomeTopCloudBg).apply {
            translationX = (animation.animatedValue as Int).toFloat()
            // Y is negated: a value of 30 gives 30 px right and 30 px up.
            translationY = -(animation.animatedValue as Int).toFloat()
        }
    }
}
