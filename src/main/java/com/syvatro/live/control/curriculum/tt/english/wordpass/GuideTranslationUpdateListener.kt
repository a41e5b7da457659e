/*
 * Moves the guide image along a diagonal as the animator runs, going left and down as the value
 * grows.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.ValueAnimator
import android.view.View
import com.syvatro.live.R

/**
 * Guide 引导图动画更新监听器。
 */
internal class GuideTranslationUpdateListener(private val activity: WordPassActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Needs a float animator, because an integer one would fail this cast; for example, a
        // value of 40 places the image at (-40, 40).
        activity.findViewById<View>(R.id.mGuideIv).translationX = -(animation.animatedValue as Float)
        activity.findViewById<View>(R.id.mGuideIv).translationY = animation.animatedValue as Float
    }
}
