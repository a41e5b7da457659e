/*
 * When the animation it listens to ends and the activity is still alive, installs the pass pager
 * adapter, picks the starting page and hides the loading layout; the other callbacks do nothing.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R
import com.syvatro.live.control.learningtree.view.NoScrollViewPager

class ViewPagerLoadListener(private val activity: WordPassActivity) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (activity.isAlive) {
            activity.findViewById<NoScrollViewPager>(R.id.mViewPager).apply {
                adapter = activity.PassPagerAdapter(activity.supportFragmentManager)
                // A positive wordPapQuestionId opens page 0; otherwise the page is
                // wordClearanceNum, so wordPapQuestionId 0 with wordClearanceNum 3 opens page 3.
                currentItem = when {
                    activity.wordPapQuestionId > 0 -> 0
                    else -> activity.wordClearanceNum
                }
            }
            val loadingLayout = activity.findViewById<FrameLayout>(R.id.mLoadingDataLayout)
            loadingLayout.visibility = View.GONE
            // Reports the same GONE change to the GrowingIO agent.
            VdsAgent.onSetViewVisibility(loadingLayout, View.GONE)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
