/*
 * Sets mPhonicsMonsterView's alpha to the animator's current value on each frame. The animator
 * must produce Float values, since any other type makes the cast throw.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: 自然拼读怪物透明度动画更新器
 */
internal class PhonicsMonsterAlphaUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mPhonicsMonsterView).run {
            alpha = animation.animatedValue as Float
        }
    }

}
