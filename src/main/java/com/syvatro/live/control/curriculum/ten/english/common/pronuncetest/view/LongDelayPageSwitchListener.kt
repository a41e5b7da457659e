/*
 * When its animator ends, this removes the animator's listeners. If the fragment is visible, it
 * then hides the status group, finishes the record view's test and posts a LongDelayPageSwitchTask
 * 500 ms later to move the ViewPager to position.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.Animator
import android.animation.ValueAnimator
import com.syvatro.live.animation.visibility.ViewVisibility

class LongDelayPageSwitchListener internal constructor(internal val fragment: TenCommonPronunceTestFragment, private val animator: ValueAnimator, internal val position: Int): Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        animator.removeAllListeners()
        // A hidden fragment gets no page switch scheduled here.
        if(fragment.isVisibleToUser()) {
            ViewVisibility.gone(fragment.statusGroup)
            fragment.recordView.finishTest()
            fragment.recordView.postDelayed(
                LongDelayPageSwitchTask(this@LongDelayPageSwitchListener),
                500
            )
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}

}
