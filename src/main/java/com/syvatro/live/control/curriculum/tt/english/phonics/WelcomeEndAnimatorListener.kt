package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.Animator
import android.view.View
import com.synolor.common.assignment.AssignmentPrefs
import com.syvatro.live.R

class WelcomeEndAnimatorListener(private val activity: PhonicsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        activity.apply {
            // A positive question id or a saved score above zero skips the monster entrance and
            // starts the exit animations at once, staggered 200 to 300 ms.
            if (spellPapQuestionId > 0 || AssignmentPrefs.getPhonicsScore(activity, mAssignmentId) > 0) {
                mWelcomeBgExitAnim.startDelay = 200
                mWelcomeTopCloudExitAnim.startDelay = 300
                mWelcomeBottomStartCloudExitAnim.startDelay = 250
                mWelcomeBottomEndCloudExitAnim.startDelay = 200
                mWelcomeBgExitAnim.start()
                mWelcomeTopCloudExitAnim.start()
                mWelcomeBottomStartCloudExitAnim.start()
                mWelcomeBottomEndCloudExitAnim.start()
            } else {
                //怪兽入场动画
                findViewById<View>(R.id.mWelcomeMonsterIv).visibility = View.VISIBLE
                welcomeMonsterEnterAnim.start()
            }
        }

    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {

    }
}
