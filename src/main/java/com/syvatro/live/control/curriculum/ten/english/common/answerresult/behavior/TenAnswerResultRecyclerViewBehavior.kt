/*
 * Places the RecyclerView just below the header. Each time a FrameLayout dependency changes, the
 * list's y is set to a fixed header height, minus an overlap margin, plus the dependency's
 * translationY. The list therefore follows the header as it collapses.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.util.AppLog
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.widget.behavior.appbar.ViewOffsetBehavior

class TenAnswerResultRecyclerViewBehavior(context: Context, attrs: AttributeSet): ViewOffsetBehavior<RecyclerView>(context, attrs) {

    private val mBottomMargin: Int by lazy { ScreenUtils.widthRatioToPx(context, ScreenUtils.dpToPx(context,66F) * 1F,375) }

    /**
     * The header height is derived from the screen width by a fixed factor, not from the
     * dependency's measured height.
     */
    private val mDependencyHeight: Float by lazy { ScreenUtils.getScreenWidth(context) / 1.3158F }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: RecyclerView, dependency: View): Boolean {
        // Any FrameLayout sibling counts as a dependency except an LImageRTextTitle.
        return dependency is FrameLayout && dependency !is LImageRTextTitle
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: RecyclerView, dependency: View): Boolean {
        // Example: header height 820, margin 150 and translationY -100 give y 570.
        val y = mDependencyHeight - mBottomMargin + dependency.translationY

        AppLog.debug("recyclerViewBehavior","RecyclerView.y=${child.y}")
        AppLog.debug("recyclerViewBehavior","dependency.height=${dependency.height}")
        AppLog.debug("recyclerViewBehavior","y=$y")
        AppLog.debug("recyclerViewBehavior","Header.translationY=${dependency.translationY}")
        child.y = y
        child.requestFocus()
        return true
    }
}
