/*
 * Moves the bottom-end cloud image along a diagonal, copying each animated value to both
 * translations.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class BottomEndCloudTranslateListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<ImageView>(R.id.mWelcomeBottomEndCloudBg).apply {
            // Values must be Int; 40 places the cloud 40 px right and 40 px down from its layout
            // spot.
            translationX = (animation.animatedValue as Int).toFloat()
            translationY = (animation.animatedValue as Int).toFloat()
        }
    }
}
