/*
 * At animation end, removes every update and lifecycle listener from the animator, then posts a
 * BigRewardShowRunnable on the record view's mLastRecordBtn, passing this listener along with its
 * view, animator and reverse fields.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class RecordBtnAnimEndListener internal constructor(internal val view: TenPronunceTestRecordView, internal val animator: ValueAnimator, internal val reverse: Boolean): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()

        // If the button is not found, nothing is posted.
        view.findViewById<ImageView>(R.id.mLastRecordBtn)?.apply {
            post(BigRewardShowRunnable(this@RecordBtnAnimEndListener))
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}

}
