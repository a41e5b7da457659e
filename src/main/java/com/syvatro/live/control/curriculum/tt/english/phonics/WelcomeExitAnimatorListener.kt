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
        // Every exit waits at least one second; the clouds trail by up to 100 ms, with the top
        // cloud last.
        activity.mWelcomeBgExitAnim.startDelay = 1000
        activity.mWelcomeMonsterExitAnim.startDelay = 1000
        activity.mPhonicsWelcomeTipsExitAnim.startDelay = 1000
        activity.mWelcomeTopCloudExitAnim.startDelay = 1100
        activity.mWelcomeBottomStartCloudExitAnim.startDelay = 1050
        activity.mWelcomeBottomEndCloudExitAnim.startDelay = 1000
        activity.mWelcomeBgExitAnim.start()
        activity.mWelcomeMonsterExitAnim.start()
        activity.mPhonicsWelcomeTipsExitAnim.start()
        activity.mWelcomeTopCloudExitAnim.start()
        activity.mWelcomeBottomStartCloudExitAnim.start()
        activity.mWelcomeBottomEndCloudExitAnim.start()
    }

    override fun onAnimationCancel(animator: Animator) {}

    /**
     * Pins the scale pivot to the bottom-left corner; height is read here, so the view must
     * already be laid out.
     */
    override fun onAnimationStart(animator: Animator) {
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).pivotX = 0f
        activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).pivotY = activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).height * 1f
    }
}
