/*
 * Updates mGoView on each animation frame. Both scale axes follow the animated value, which must
 * be a Float or the cast throws. Alpha follows the elapsed fraction from 0 to 1.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Description: go图标渐变动画更新器
 */
internal class GoViewScaleUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<View>(R.id.mGoView).run {
            scaleX = animation.animatedValue as Float
            scaleY = animation.animatedValue as Float
            alpha = animation.animatedFraction
        }
    }

}
