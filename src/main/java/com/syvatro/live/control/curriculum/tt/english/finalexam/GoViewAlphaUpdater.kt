/*
 * Sets mGoView's alpha to each frame's animated value, finding the view again on every frame; the
 * animator must emit Float values or the cast throws.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * GO图像透明度动画
 */
class GoViewAlphaUpdater(private val activity: FinalExamActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val alpha = valueAnimator.animatedValue as Float
        activity.findViewById<View>(R.id.mGoView).alpha = alpha
    }
}
