/*
 * Runs on each animation frame: the animator's Int value is taken as dp, converted to pixels by
 * ScreenUtils and set as the translationY of mGuideIv.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.ValueAnimator
import android.view.View
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R

/**
 * 下一步引导箭头上下跳动: 动画值(dp)换算成像素后作为引导图的纵向位移
 */
internal class GuideTranslateListener(private val activity: PhonicsActivity) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val offsetDp = valueAnimator.animatedValue as Int
        activity.findViewById<View>(R.id.mGuideIv).translationY = ScreenUtils.dpToPx(activity, offsetDp.toFloat()).toFloat()
    }
}
