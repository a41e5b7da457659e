/*
 * Grows and fades in the word tips image from one Float animated value.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

class WordTipsScaleListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mWordWelcomeTipsIv).apply {
            alpha = animation.animatedValue as Float
            // Scale maps 0..1 to 0.6..1.0, so 0.5 gives scale 0.8 with alpha 0.5.
            scaleX = 0.6f + 0.4f * (animation.animatedValue as Float)
            scaleY = 0.6f + 0.4f * (animation.animatedValue as Float)
        }
    }
}
