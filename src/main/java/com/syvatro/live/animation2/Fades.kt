/*
 * Builds linear alpha animators for one or more views: fadeIn runs 0 to 1 and fadeOut 1 to 0, each
 * wired to a listener that writes the value into every view's alpha. The animator comes back
 * unstarted, so the caller must call start().
 */
package com.syvatro.live.animation2

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator

class Fades {

    companion object Factory {

        fun fadeIn(context: Context, duration: Long, vararg views: View): ValueAnimator {
            val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            valueAnimator.duration = duration
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener(FadeInListener(context, views, valueAnimator))
            // Views jump to alpha 0 now and stay transparent until the animator starts; with a 300
            // ms duration, alpha reaches 0.5 at 150 ms.
            for (view in views) {
                view.alpha = 0.0f
            }
            return valueAnimator
        }

        fun fadeOut(context: Context, duration: Long, vararg views: View): ValueAnimator {
            val valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
            valueAnimator.duration = duration
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener(FadeOutListener(context, views, valueAnimator))
            // Views jump to full opacity now, before the animator starts.
            for (view in views) {
                view.alpha = 1.0f
            }
            return valueAnimator
        }

    }
}
