/*
 * Always clears needsRefresh, then shows the high score only if the fragment is visible, the page
 * status is 1 or the score is positive, and the status group is not already visible.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.view.View
import com.syvatro.live.animation.visibility.ViewVisibility

internal class ShowHighScoreRunnable(private val fragment: TenCommonPronunceTestFragment, private val score: Int): Runnable {

    override fun run() {
        fragment.needsRefresh = false
        // For example, score 0 with page status 2 shows nothing, and a group that is already
        // visible is never refilled.
        if(
                fragment.isVisibleToUser() &&
                (fragment.pageStatus == 1 || score > 0) &&
                fragment.statusGroup.visibility != View.VISIBLE) {
            fragment.scoreView.text = score.toString()
            fragment.maxScoreView.text = "你当前的最高分数：$score"
            ViewVisibility.visible(fragment.statusGroup)
            fragment.scoreView.alpha = 1f
            fragment.maxScoreView.alpha = 1f
            fragment.isPassed = false
            fragment.recordView.showScoreGroup()
            fragment.recordView.setAnimating(true)
        }
    }

}
