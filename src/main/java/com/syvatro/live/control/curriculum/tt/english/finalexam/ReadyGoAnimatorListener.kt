/*
 * Swaps the READY view for the GO view as soon as the listened animation starts, by hiding
 * mReadyView and showing mGoView. Repeat, end and cancel change nothing, so GO stays shown even
 * after a cancel.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.Animator
import android.view.View
import com.syvatro.live.R

/**
 * READY GO动画Listener
 */
class ReadyGoAnimatorListener(private val activity: FinalExamActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator?) {
        activity.findViewById<View>(R.id.mReadyView).visibility = View.GONE
        activity.findViewById<View>(R.id.mGoView).visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animator: Animator?) {
    }

    override fun onAnimationEnd(animator: Animator?) {
    }

    override fun onAnimationCancel(animator: Animator?) {
    }

}
