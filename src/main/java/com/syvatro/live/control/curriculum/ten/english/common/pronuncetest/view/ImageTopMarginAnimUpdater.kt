/*
 * Applies each Int value of a ValueAnimator as the score view's top margin, logs it, and detaches
 * all update listeners when the margin reaches 0.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.synolor.framework.util.LogUtils

internal class ImageTopMarginAnimUpdater(private val fragment: TenCommonPronunceTestFragment,
    private val animator: ValueAnimator): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val topMargin = animation?.animatedValue as Int
        LogUtils.debug(fragment.logTag, "上一次录音得分ImageViewTopMargin:$topMargin")
        fragment.scoreView.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).topMargin = topMargin
        }
        // Only an exact 0 detaches, so the animation must end on 0.
        if(topMargin == 0) {
            animator.removeAllUpdateListeners()
        }
    }

}
