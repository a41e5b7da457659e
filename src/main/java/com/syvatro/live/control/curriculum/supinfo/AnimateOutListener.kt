/*
 * Animator listener that restarts the video activity's watermark animation whenever an animation
 * ends; activity must be assigned before then, or the lateinit access throws.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.animation.Animator

class AnimateOutListener: Animator.AnimatorListener {
    lateinit var activity: SupJzVideoActivity2

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.animateWatermark()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }


}
