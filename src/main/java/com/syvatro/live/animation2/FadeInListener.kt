/*
 * Update listener that copies the animator's current float value into the alpha of every held
 * view, skipping frames while the context is a BaseActivity whose isAlive() is false.
 */
package com.syvatro.live.animation2

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

import com.synolor.framework.base.view.activity.BaseActivity

internal class FadeInListener(private val context: Context, private val views: Array<out View>, private val animator : ValueAnimator) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if(context is BaseActivity && !context.isAlive()) {
            return
        }
        val value = animation.animatedValue as Float
        for (view in views) {
            view.alpha = value
        }
        // Exactly 1f marks the last frame of a 0-to-1 fade; every update listener on the animator
        // is then removed.
        if (value == 1f) {
            animator.removeAllUpdateListeners()
        }
    }
}
