/*
 * Brings mPhonicsTopRightView in from above on each frame, taking the horizontal offset from the
 * animated Float and setting visibility to VISIBLE.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物右上角形状动画更新器
 */
internal class PhonicsTopRightUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsTopRightView).run {
            translationX = animation.animatedValue as Float
            val view = activity.findViewById<View>(R.id.mPhonicsTopLeftView)
            // The vertical offset uses mPhonicsTopLeftView's height and runs from minus that
            // height to zero: 200 at fraction 0.75 gives 150 − 200 = −50.
            translationY = view.height * animation.animatedFraction - view.height
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
    }

}
