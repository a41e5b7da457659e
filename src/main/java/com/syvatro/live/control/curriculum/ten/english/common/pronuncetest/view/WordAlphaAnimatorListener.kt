/*
 * Fades the word, word-symbol, explanation and symbol TextViews together by giving all four the
 * same animated alpha, then detaches from the animator on the frame where the alpha is exactly 1.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.widget.TextView
import com.syvatro.live.R

/**
 * 单词、释义、音标的透明度动画回调
 * @param fragment 当前Fragment
 * @param animator 动画
 */
class WordAlphaAnimatorListener(private val fragment: TenPronunceTestChildFragment,
                                private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        // Each frame looks up all four views through requireView, which throws
        // IllegalStateException if the fragment's view has already been destroyed.
        fragment.requireView().findViewById<TextView>(R.id.mWordTV).alpha = alpha
        fragment.requireView().findViewById<TextView>(R.id.mWordSymbolTV).alpha = alpha
        fragment.requireView().findViewById<TextView>(R.id.mExplanationTV).alpha = alpha
        fragment.requireView().findViewById<TextView>(R.id.mSymbolTV).alpha = alpha

        if (alpha == 1.toFloat()) {
            animator.removeAllUpdateListeners()
        }
    }

}
