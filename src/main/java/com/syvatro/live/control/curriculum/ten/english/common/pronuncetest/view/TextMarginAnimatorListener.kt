/*
 * Animates a TextView's top margin as a base offset plus the animator's current value. The
 * TextView and offset are read from the Ref holders on every frame. When the value reaches 0, the
 * listener detaches and starts the play-button fade-in, passing shouldShow on.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * TextView 上边距变化动画回调
 */
class TextMarginAnimatorListener(private val fragment: TenPronunceTestChildFragment,
                                 private val target: Ref.ObjectRef<TextView>,
                                 private val offset: Ref.IntRef,
                                 private val animator: ValueAnimator,
                                 private val shouldShow: Boolean) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val margin = animation.animatedValue as Int
        target.element.layoutParams = (target.element.layoutParams as ViewGroup.MarginLayoutParams ).apply {
            // For example, an offset of 40 with an animated value of 20 gives a topMargin of 60,
            // which settles at 40 when the value reaches 0.
            topMargin = offset.element + margin
        }
        if (margin == 0) {
            animator.removeAllUpdateListeners()
            fragment.fadeInPlayButton(shouldShow)
        }
    }

}
