/*
 * When a record button animation finishes, this detaches every listener from the animator and
 * posts EnableRecordButtonRunnable on the record button, delayed 500 ms if withDelay is set and
 * otherwise run at once.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class RecordButtonAnimatorListener(internal val recordView: PronunceTestRecordView, private val animator: ValueAnimator, private val withDelay: Boolean) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Removing all listeners keeps later runs of this animator from calling this listener
        // again.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        val delayDuration = if(withDelay) 500L else 0L
        recordView.findViewById<ImageView>(R.id.mRecordBtn)?.postDelayed(
            EnableRecordButtonRunnable(
                this
            ), delayDuration)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}
