/*
 * When the animation it listens to ends, either brings in the monster or starts the staggered
 * welcome exit, chosen by the question id and the stored word pass score for this assignment.
 * Nothing runs once the activity is no longer alive.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.Animator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.assignment.AssignmentPrefs
import com.syvatro.live.R

class WelcomeExitEndListener(private val activity: WordPassActivity) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (activity.isAlive) {
            // Both values at or below zero, for example no question id and a stored score of 0,
            // show the monster and start its entry animation instead of exiting.
            if (activity.wordPapQuestionId <= 0 && AssignmentPrefs.getWordPassScore(activity, activity.assignmentId)<=0){//第一次并且没有得分的情况
                val monsterView = activity.findViewById<View>(R.id.mWelcomeMonsterIv)
                monsterView.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(monsterView, View.VISIBLE)
                activity.welcomeMonsterEnterAnim.start()
                return
            }
            //欢迎页退出动画
            activity.welcomeBgExitAnim.startDelay = 200
            activity.welcomeTopCloudExitAnim.startDelay = 300
            activity.welcomeBottomStartCloudExitAnim.startDelay = 250
            activity.welcomeBottomEndCloudExitAnim.startDelay = 200
            // All four delays are set before any start, since each animator reads its startDelay
            // when started; they stay on these shared animators until changed again.
            activity.welcomeBgExitAnim.start()
            activity.welcomeTopCloudExitAnim.start()
            activity.welcomeBottomStartCloudExitAnim.start()
            activity.welcomeBottomEndCloudExitAnim.start()
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }



}
