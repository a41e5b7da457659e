/*
 * Applies each animated alpha to the play button. When the alpha reaches 0 with shouldShow set, it
 * posts PlayButtonDelayRunnable, which reaches the fragment through this listener's public field.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class PlayButtonFadeOutListener (val fragment: TenPronunceTestChildFragment,
                                 private val animator: ValueAnimator,
                                 val shouldShow: Boolean) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Once the fragment is hidden, the listener detaches itself at once, so no later frame
        // touches the view and no delayed step gets posted.
        if (!fragment.isVisibleToUser()) {
            animator.removeAllUpdateListeners()
            return
        }

        val alpha = animation.animatedValue as Float
        fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).alpha = alpha
        // The listener detaches and the follow-up is posted only on a frame whose value is exactly
        // 0f.
        if (alpha == 0.toFloat()) {
            animator.removeAllUpdateListeners()
            if (shouldShow) {
                // The runnable is posted on the button view itself, so it runs on the UI thread
                // 500 ms after the button has gone fully transparent.
                fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).postDelayed(PlayButtonDelayRunnable(this), 500)
            }
        }
    }

}
