/*
 * Runs when the intro animation ends and switches the final-exam screen from its welcome layout to
 * the exam pager. It reads and changes views of the given FinalExamActivity, fills the pager with
 * that activity's inner FinalExamPagerAdapter, and opens the pager on the page held in
 * mFinalExamClearanceNum.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R
import com.syvatro.live.control.learningtree.view.NoScrollViewPager

/**
 * Description: 闯关考试界面加载完毕事件
 */
class ExamStartListener internal constructor(private val activity: FinalExamActivity) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator?) {
        activity.findViewById<NoScrollViewPager>(R.id.mViewPager).run {
            // The adapter has to be set before currentItem, because a ViewPager with no adapter
            // ignores a requested page.
            adapter = activity.FinalExamPagerAdapter(activity.supportFragmentManager)
            //设置当前页
            currentItem = activity.mFinalExamClearanceNum
        }
        // Each visibility change is followed by a VdsAgent call with the same view and value.
        activity.findViewById<View>(R.id.mTopTestIcon).visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(activity.findViewById<View>(R.id.mTopTestIcon), View.VISIBLE)
        activity.findViewById<ConstraintLayout>(R.id.mWelcomeRootLayout).visibility = View.GONE
        VdsAgent.onSetViewVisibility(activity.findViewById<ConstraintLayout>(R.id.mWelcomeRootLayout), View.GONE)
        activity.findViewById<ConstraintLayout>(R.id.mSuccessLayout).visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(activity.findViewById<ConstraintLayout>(R.id.mSuccessLayout), View.VISIBLE)
    }

    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

}
