/*
 * Moves the top cloud image toward the upper right, one animated value feeding both axes.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class TopCloudTranslateListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<ImageView>(R.id.mWelcomeTopCloudBg).apply {
            translationX = (animation.animatedValue as Int).toFloat()
            // Only Y is negated, so a value of 25 means 25 px right and 25 px up; values must be
            // Int.
            translationY = -(animation.animatedValue as Int).toFloat()
        }
    }
}
