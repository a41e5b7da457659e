/*
 * Grows mPhonicsMonsterView on each frame, using the animated Float for both scale axes so the
 * view keeps its proportions. Alpha rises with the elapsed fraction from 0 to 1.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物放大动画更新器
 */
internal class PhonicsMonsterScaleUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsMonsterView).run {
            scaleX = animation.animatedValue as Float
            scaleY = animation.animatedValue as Float
            alpha = animation.animatedFraction
        }
    }

}
