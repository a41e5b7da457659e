/*
 * Fades the word tips image by writing each animated value into its alpha.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

class WordTipsAlphaListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mWordWelcomeTipsIv).apply {
            // Needs a Float animator; 0 hides the image and 1 shows it fully.
            alpha = animation.animatedValue as Float
        }
    }
}
