/*
 * When the animation it listens to ends, starts all six welcome exit animators together with
 * delays between 1000 and 1100 ms; when it starts, it sets the scale pivot of the tips image.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.Animator
import android.view.View
import com.syvatro.live.R

class WordTipsExitListener(private val activity: WordPassActivity) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.apply {
            welcomeBgExitAnim.startDelay = 1000
            welcomeMonsterExitAnim.startDelay = 1000
            wordWelcomeTipsExitAnim.startDelay = 1000
            welcomeTopCloudExitAnim.startDelay = 1100
            welcomeBottomStartCloudExitAnim.startDelay = 1050
            welcomeBottomEndCloudExitAnim.startDelay = 1000

            // Delays are assigned before the starts and persist on these shared animators, so
            // later callers that start them reuse 1000 to 1100 ms unless they set new values.
            welcomeBgExitAnim.start()
            welcomeMonsterExitAnim.start()
            wordWelcomeTipsExitAnim.start()
            welcomeTopCloudExitAnim.start()
            welcomeBottomStartCloudExitAnim.start()
            welcomeBottomEndCloudExitAnim.start()
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        activity.findViewById<View>(R.id.mWordWelcomeTipsIv).apply {
            pivotX = 0f
            pivotY = activity.findViewById<View>(R.id.mPhonicsWelcomeTipsIv).height.toFloat()
        }
    }
}
