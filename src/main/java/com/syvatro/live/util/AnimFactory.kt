/*
 * Builds linear alpha animators that fade a group of views in or out together. Each factory sets
 * every view to the starting alpha right away, before the animator is returned or started, and one
 * shared update listener then drives all the views. The listener skips frames while a BaseActivity
 * context reports it is not alive, and removes itself once the end value arrives.
 */
package com.syvatro.live.util

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import com.synolor.framework.base.view.activity.BaseActivity

class AnimFactory {

    companion object {

        @JvmStatic
        fun createFadeInAnim(context: Context, duration: Long, vararg views: View): ValueAnimator =
                ValueAnimator.ofFloat(0f, 1f).apply {
                    this.duration = duration
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        if (context is BaseActivity && !context.isAlive()) {
                            return@addUpdateListener
                        }
                        val value = animation.animatedValue as Float
                        views.forEach {
                            it.alpha = value
                        }
                        // The exact comparison works because a ValueAnimator's last frame delivers
                        // its end value, so the listener is removed after the final alpha is
                        // applied.
                        if (value == 1f) {
                            removeAllUpdateListeners()
                        }
                    }
                    // This runs when the animator is created, so the views turn transparent even
                    // if it is never started.
                    views.forEach {
                        it.alpha = 0f
                    }
                }


        @JvmStatic
        fun createFadeOutAnim(context: Context, duration: Long, vararg views: View): ValueAnimator =
                ValueAnimator.ofFloat(1f, 0f).apply {
                    this.duration = duration
                    interpolator = LinearInterpolator()
                    addUpdateListener { animation ->
                        if (context is BaseActivity && !context.isAlive()) {
                            return@addUpdateListener
                        }
                        val value = animation.animatedValue as Float
                        views.forEach {
                            it.alpha = value
                        }
                        if (value == 0f) {
                            removeAllUpdateListeners()
                        }
                    }
                    views.forEach {
                        it.alpha = 1f
                    }
                }

    }
}
