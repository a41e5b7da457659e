package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class PlayButtonFadeInListener(private val fragment: TenPronunceTestChildFragment,
                               private val animator: ValueAnimator,
                               private val shouldShow: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha = alpha

        // Listeners are removed at full opacity. When shouldShow is set, autoPlay is cleared
        // before playAudio, and onStop reads that flag.
        if (alpha == 1.toFloat()) {
            animator.removeAllUpdateListeners()
            if (shouldShow) {
                fragment.autoPlay = false
                fragment.playAudio()
            }
        }
    }

}
