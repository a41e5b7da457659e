/*
 * Moves mPhonicsTopRightView on each frame. The horizontal offset comes from the animated Float,
 * and the vertical offset runs from 0 to minus the view's own height, so a 160-pixel view ends at
 * −160.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物右上角形状坠落动画更新器
 */
internal class PhonicsTopRightDropUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsTopRightView).run {
            translationX = animation.animatedValue as Float
            translationY = -activity.findViewById<View>(R.id.mPhonicsTopRightView).height * animation.animatedFraction
        }
    }

}
