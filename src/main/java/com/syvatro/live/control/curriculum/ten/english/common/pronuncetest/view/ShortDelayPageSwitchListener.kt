/*
 * When its animator ends, this removes the animator's listeners. If the fragment is visible, it
 * then hides the status group, finishes the record view's test and posts a
 * ShortDelayPageSwitchTask 300 ms later to change page.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.Animator
import android.animation.ValueAnimator
import com.syvatro.live.animation.visibility.ViewVisibility

class ShortDelayPageSwitchListener internal constructor(internal val fragment: TenCommonPronunceTestFragment, private val animator: ValueAnimator, internal val position: Int): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        animator.removeAllListeners()
        // When the fragment is hidden, the listeners are still removed but no switch is scheduled.
        if(fragment.isVisibleToUser()) {
            ViewVisibility.gone(fragment.statusGroup)
            fragment.recordView.finishTest()
            fragment.recordView.postDelayed(
                ShortDelayPageSwitchTask(this@ShortDelayPageSwitchListener),
                300
            )
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
