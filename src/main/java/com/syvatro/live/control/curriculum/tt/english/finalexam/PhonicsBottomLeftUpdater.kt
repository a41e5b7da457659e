/*
 * Slides mPhonicsBottomLeftView into place on each frame. The horizontal offset comes from the
 * animated Float, and the vertical offset comes from the height of mPhonicsTopLeftView.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物左下角形状动画更新器
 */
internal class PhonicsBottomLeftUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsBottomLeftView).run {
            translationX = animation.animatedValue as Float
            val topView = activity.findViewById<View>(R.id.mPhonicsTopLeftView)
            // The view starts one top-view height below and rises to zero: with height 200 and
            // fraction 0.25, translationY is 200 − 50 = 150.
            translationY = topView.height.toFloat() - activity.findViewById<View>(R.id.mPhonicsTopLeftView).height * animation.animatedFraction
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
    }

}
