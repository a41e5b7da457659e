/*
 * When any animation it is attached to ends, this listener calls startWatermarkAnimation on its
 * activity, so each pass starts the next.
 */
package com.syvatro.live.control.tab.learn.activity

import android.animation.Animator

/**
 * @desc AnimateOutListener
 */
class ReplaysActivityAnimateOutListener: Animator.AnimatorListener {

    /**
     * Must be assigned before the animation ends, or reading it throws.
     */
    public lateinit var activity: ReplaysActivity

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.startWatermarkAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
