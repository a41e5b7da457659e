/*
 * Slides the bottom-start cloud image toward the lower left as the animated value changes.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class BottomStartCloudSlideListener(private val activity: WordPassActivity): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<ImageView>(R.id.mWelcomeBottomStartCloudBg).apply {
            // Needs Int values; only X is negated, so 20 means 20 px left and 20 px down.
            translationX = -(animation.animatedValue as Int).toFloat()
            translationY = (animation.animatedValue as Int).toFloat()
        }
    }
}
