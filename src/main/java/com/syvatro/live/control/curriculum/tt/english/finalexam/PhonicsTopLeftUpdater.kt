/*
 * Brings mPhonicsTopLeftView in from above on each frame, taking the horizontal offset from the
 * animated Float and making the view visible.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物左上角形状动画更新器
 */
internal class PhonicsTopLeftUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsTopLeftView).run {
            translationX = animation.animatedValue as Float
            val view = activity.findViewById<View>(R.id.mPhonicsTopLeftView)
            // The vertical offset runs from minus one height to zero: height 200 at fraction 0.25
            // gives 50 − 200 = −150.
            translationY = view.height * animation.animatedFraction - view.height
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }


    }

}
