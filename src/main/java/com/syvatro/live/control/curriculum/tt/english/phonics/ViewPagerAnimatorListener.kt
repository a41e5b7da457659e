/*
 * Once the animation it listens to ends, builds the practice ViewPager and hides the loading
 * overlay. Start, cancel and repeat callbacks do nothing.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import com.syvatro.live.R
import com.syvatro.live.control.learningtree.view.NoScrollViewPager

/**
 * 发音课关卡练习fragment动画监听
 * 欢迎页面收起执行动画后再开始进行ViewPager的初始化
 */
class ViewPagerAnimatorListener(private val activity: PhonicsActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // The adapter is only attached here, so the pager shows no pages until the animation ends.
        activity.findViewById<NoScrollViewPager>(R.id.mViewPager).adapter = activity.PhonicsPagerAdapter(activity.supportFragmentManager)
        // A positive spellPapQuestionId opens the first page. Otherwise the page index comes from
        // clearanceNum, so 3 opens the fourth page.
        activity.findViewById<NoScrollViewPager>(R.id.mViewPager).currentItem = if (activity.spellPapQuestionId > 0) 0 else activity.clearanceNum
        // GONE removes the overlay from layout as well as hiding it.
        activity.findViewById<FrameLayout>(R.id.mLoadingDataLayout).visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
