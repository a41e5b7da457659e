/*
 * Hides the next button when an animation finishes. It is set INVISIBLE, so it keeps its layout
 * space, and the change is reported to VdsAgent.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.Animator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R

internal class NextButtonHideListener(private val activity: FinalExamActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * Android calls onAnimationEnd after a cancel too, so a cancelled animation still hides the
     * button.
     */
    override fun onAnimationEnd(animator: Animator) {
        val mNextBtn: View = activity.findViewById(R.id.mNextBtn)
        mNextBtn.visibility = View.INVISIBLE
        VdsAgent.onSetViewVisibility(mNextBtn, View.INVISIBLE)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
