/*
 * Sets mWordMonsterView's alpha to the animator's current value on each frame. An animated value
 * that is not a Float makes the cast throw.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: 字词怪物透明度变化更新器
 */
internal class WordMonsterAlphaUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mWordMonsterView).run {
            alpha = animation.animatedValue as Float
        }
    }

}
