package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.Animator

/**
 * 怪兽入场动画监听: 怪兽入场后弹出欢迎提示, 提示动画结束后再由 WelcomeExitAnimatorListener 执行退场动画
 */
internal class MonsterEnterAnimatorListener(private val activity: PhonicsActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // The animation can end after the screen has closed; nothing more starts then.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.phonicsWelcomeTipsEnterAnim.start()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
