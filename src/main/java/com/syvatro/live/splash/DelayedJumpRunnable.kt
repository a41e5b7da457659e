/*
 * Runs when the splash delay ends. If hasGuide() reports true, it goes straight to the next
 * screen. Otherwise it fades the background, icon and bottom text to transparent together over 150
 * ms, and SplashAnimatorListener handles the end of that fade by hiding the picture group.
 */
package com.syvatro.live.splash

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.syvatro.live.R

internal class DelayedJumpRunnable(val activity: SplashActivity) : Runnable {
    override fun run() {
        // a newer runnable has replaced this one
        if (activity.mDelayRunnable != this) {
            return
        }
        // hasGuide() mirrors GuidePreferences.isGuideShown, so a guide that was already marked
        // shown skips the fade.
        if (activity.hasGuide()) {
            activity.toNextActivity()
            return
        }
        val animator1 = ObjectAnimator.ofFloat(activity.findViewById(R.id.mBackground), "alpha", 1.0f, 0.0f)
        val animator2 = ObjectAnimator.ofFloat(activity.findViewById(R.id.mIconIv), "alpha", 1.0f, 0.0f)
        val animator3 = ObjectAnimator.ofFloat(activity.findViewById(R.id.mBottomTextView), "alpha", 1.0f, 0.0f)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 150L
        animatorSet.playTogether(animator1, animator2, animator3)
        // The listener holds this runnable to reach the activity once the fade ends.
        animatorSet.addListener(SplashAnimatorListener(this))
        animatorSet.start()
        
    }
}
