/*
 * Slides mPhonicsBottomRightView into place on each frame. The vertical offset comes from the
 * animated Float, and the horizontal offset comes from the view's own width.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物右下角形状动画更新器
 */
internal class PhonicsBottomRightUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsBottomRightView).run {
            // The view starts one width to the right and moves to zero: width 120 at fraction 0.5
            // gives 120 − 60 = 60.
            translationX = activity.findViewById<View>(R.id.mPhonicsBottomRightView).width.toFloat() - activity.findViewById<View>(R.id.mPhonicsBottomRightView).width * animation.animatedFraction
            translationY = animation.animatedValue as Float
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
    }

}
