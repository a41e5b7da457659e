/*
 * Handles the end of the splash fade started by DelayedJumpRunnable by hiding the picture group
 * through ViewVisibility. It does this only while the activity reports isAlive, because the 150 ms
 * fade can end after the activity has been destroyed. The other callbacks do nothing.
 */
package com.syvatro.live.splash

import android.animation.Animator
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

internal class SplashAnimatorListener(val splashActivityRunnable: DelayedJumpRunnable) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (splashActivityRunnable.activity.isAlive) {
            ViewVisibility.gone(splashActivityRunnable.activity.findViewById(R.id.mPicGroup))
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
