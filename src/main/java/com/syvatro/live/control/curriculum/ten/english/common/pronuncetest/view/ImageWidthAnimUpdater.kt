/*
 * Applies each Int value of a ValueAnimator as the score view's width, logs it, and reassigns the
 * layout params so the change takes effect.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import com.synolor.framework.util.LogUtils
import com.synolor.framework.util.ScreenUtils

internal class ImageWidthAnimUpdater(private val fragment: TenCommonPronunceTestFragment, private val animator: ValueAnimator): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val width = animation?.animatedValue as Int
        fragment.scoreView.layoutParams.let {
            LogUtils.debug(fragment.logTag, "上一次录音得分ImageView大小:$width")
            it.width = width
            fragment.scoreView.layoutParams = it
        }
        // Detaches only at exactly 96dp in pixels, so the animation's end value must match it.
        if(width == ScreenUtils.dpToPx(fragment.context, 96f)) {
            animator.removeAllUpdateListeners()
        }
    }

}
