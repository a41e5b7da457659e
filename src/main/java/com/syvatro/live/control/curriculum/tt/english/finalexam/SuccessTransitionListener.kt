/*
 * Acts only when the success transition animation ends, and only if mPageFrom is 1. It sets a new
 * FinalExamPagerAdapter on the pager, moves to page mFinalExamClearanceNum, shows the top test
 * icon and success layout, and hides the welcome layout. Start, repeat and cancel do nothing.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvatro.live.R
import com.syvatro.live.control.learningtree.view.NoScrollViewPager

/**
 * 闯关成功-转场动画监听
 */
class SuccessTransitionListener(private val activity: FinalExamActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator?) {
    }

    override fun onAnimationRepeat(animator: Animator?) {
    }

    override fun onAnimationEnd(animator: Animator?) {
        if (activity.mPageFrom == 1) {
            // The adapter is an inner class of the activity, so it is built through the activity
            // instance, and it is set before currentItem is moved.
            activity.findViewById<NoScrollViewPager>(R.id.mViewPager).adapter =
                activity.FinalExamPagerAdapter(activity.supportFragmentManager)
            activity.findViewById<NoScrollViewPager>(R.id.mViewPager).currentItem = activity.mFinalExamClearanceNum
            activity.findViewById<View>(R.id.mTopTestIcon).visibility = View.VISIBLE
            activity.findViewById<ConstraintLayout>(R.id.mWelcomeRootLayout).visibility = View.GONE
            activity.findViewById<ConstraintLayout>(R.id.mSuccessLayout).visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animator: Animator?) {
    }

}
