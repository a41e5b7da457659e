/*
 * Fades the loading-data layout by copying each animated value into its alpha.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.syvatro.live.R

class LoadingLayoutFadeListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<FrameLayout>(R.id.mLoadingDataLayout).apply {
            // Expects a Float animator; 0 is fully transparent and 1 fully opaque.
            alpha = animation.animatedValue as Float
        }
    }
}
