/*
 * A RecyclerView that also acts as a nested-scrolling parent for vertical scrolls started by views
 * nested inside it. Before a nested child scrolls, this view takes the whole delta and scrolls
 * itself by that amount, so inner scrollable items move the outer list instead of themselves. The
 * accept and stop bookkeeping goes to a NestedScrollingParentHelper. Both post-scroll callbacks do
 * nothing.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * @描述 答题结果列表View
 */
class TenAnswerResultRecyclerView : RecyclerView, NestedScrollingParent3 {

    /**
     * Created on first use, which is the first accepted or stopped nested scroll.
     */
    private val mNestedScrollingParentHelper: NestedScrollingParentHelper by lazy(ResultViewFactory(this))

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Accepts only gestures that include the vertical axis. For example, axes equal to
     * SCROLL_AXIS_HORIZONTAL (1) gives 1 and 2 = 0, so it returns false and the child keeps a
     * purely horizontal scroll.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        mNestedScrollingParentHelper.onStopNestedScroll(target, type)
    }

    /**
     * There is nothing to handle here because onNestedPreScroll has already taken the full delta.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) = Unit

    /**
     * The whole delta is taken in both axes, so the child never scrolls itself; the list scrolls
     * by it instead.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        consumed[0] = dx
        consumed[1] = dy
        scrollBy(dx, dy)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) = Unit

}
