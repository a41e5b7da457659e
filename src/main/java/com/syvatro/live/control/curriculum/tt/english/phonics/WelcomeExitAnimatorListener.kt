/*
 * When the animation it listens to ends, starts the full welcome exit, in which background,
 * monster, tips and the three clouds leave after about one second. Before that animation starts,
 * it moves the tips image's pivot to its bottom-left corner, so later scaling grows or shrinks
 * from that corner.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.Animator
import android.view.View
import com.syvatro.live.R

/**
 * 动画结束后开始欢迎页面退出动画
 */
class WelcomeExitAnimatorListener(private val activity: PhonicsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // Delays are 1000 ms for background, monster, tips and bottom-end cloud, 1050 ms for the
        // bottom-start cloud and 1100 ms for the top cloud. This makes the clouds trail slightly.
        activity.welcomeBgExitAnim.startDelay = 1000
        activity.welcomeMonsterExitAnim.startDelay = 1000
        activity.phonicsWelcomeTipsExitAnim.startDelay = 1000
        activity.welcomeTopCloudExitAnim.startDelay = 1100
        activity.welcomeBottomStartCloudExitAnim.startDelay = 1050
        activity.welcomeBottomEndCloudExitAnim.startDelay = 1000
        activity.welcomeBgExitAnim.start()
        activity.welcomeMonsterExitAnim.start()
        activity.phonicsWelcomeTipsExitAnim.start()
        activity.welcomeTopCloudExitAnim.start()
        activity.welcomeBottomStartCloudExitAnim.start()
        activity.welcomeBottomEndCloudExitAnim.start()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).pivotX = 0f
        // Height is read when the animation starts, so the pivot uses the size at that moment. A
        // height of 0 would put the pivot at the top-left corner.
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).pivotY = activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).height * 1f
    }
}
