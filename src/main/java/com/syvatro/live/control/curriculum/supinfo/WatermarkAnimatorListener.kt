/*
 * Restarts the watermark scroll on the assigned activity whenever an animation it listens to ends.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.animation.Animator

class WatermarkAnimatorListener : Animator.AnimatorListener {
    /**
     * Must be assigned before the first animation ends, or access throws.
     */
    lateinit var activity: SupJzVideoActivity
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.scrollWatermark()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
