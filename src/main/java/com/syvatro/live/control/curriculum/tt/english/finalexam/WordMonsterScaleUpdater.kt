/*
 * Grows mWordMonsterView on each frame, using the animated Float for both scale axes so the view
 * keeps its proportions. Alpha rises with the elapsed fraction from 0 to 1.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: 字词怪物放大动画更新器
 */
internal class WordMonsterScaleUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mWordMonsterView).run {
            scaleX = animation.animatedValue as Float
            scaleY = animation.animatedValue as Float
            alpha = animation.animatedFraction
        }
    }

}
