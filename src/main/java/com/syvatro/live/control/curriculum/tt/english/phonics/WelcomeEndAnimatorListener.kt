/*
 * Decides what follows the welcome animation. When a spell question id is set or a stored phonics
 * score is above zero, the welcome page exit animations start straight away. Otherwise the monster
 * is shown and its entrance animation starts.
 */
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
            // The stored score is looked up by assignmentId. Any score above zero is enough to
            // skip the monster.
            if (spellPapQuestionId > 0 || AssignmentPrefs.getPhonicsScore(activity, assignmentId ?: "") > 0) {
                // Staggered delays send the background and bottom-end cloud first at 200 ms, then
                // the bottom-start cloud at 250 ms and the top cloud at 300 ms.
                welcomeBgExitAnim.startDelay = 200
                welcomeTopCloudExitAnim.startDelay = 300
                welcomeBottomStartCloudExitAnim.startDelay = 250
                welcomeBottomEndCloudExitAnim.startDelay = 200
                welcomeBgExitAnim.start()
                welcomeTopCloudExitAnim.start()
                welcomeBottomStartCloudExitAnim.start()
                welcomeBottomEndCloudExitAnim.start()
            } else {
                //怪兽入场动画
                findViewById<View>(R.id.mWelcomeMonsterIv).visibility = View.VISIBLE
                // Visibility is set first so the monster is on screen while its entrance animation
                // runs.
                welcomeMonsterEnterAnim.start()
            }
        }

    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {

    }
}
