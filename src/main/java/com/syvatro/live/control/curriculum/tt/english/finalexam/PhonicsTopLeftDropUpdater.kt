/*
 * Moves mPhonicsTopLeftView on each frame. The horizontal offset comes from the animated Float,
 * and the vertical offset runs from 0 to minus the view's height; for example, height 200 at
 * fraction 0.5 gives −100.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物左上角形状坠落动画
 */
internal class PhonicsTopLeftDropUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsTopLeftView).run {
            translationX = animation.animatedValue as Float
            translationY = -activity.findViewById<View>(R.id.mPhonicsTopLeftView).height * animation.animatedFraction
        }
    }

}
