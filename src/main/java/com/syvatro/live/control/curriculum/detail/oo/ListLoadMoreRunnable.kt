/*
 * Recomputes the list footer state when run: load-more stays enabled only while fewer items are
 * held than the server total.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

internal class ListLoadMoreRunnable(
    private val activity: OOGFFAListActivity
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroy) {
            return
        }
        val size = activity.findViewById<XListView>(R.id.mListView).count
        val firstVisibleItem = activity.findViewById<XListView>(R.id.mListView).firstVisiblePosition
        val lastVisible = activity.findViewById<XListView>(R.id.mListView).lastVisiblePosition
        // The footer line is hidden only when all rows fit on screen; for example, a count of 5
        // with positions 0 to 4 visible gives false.
        val isShowLine = !(firstVisibleItem == 0 && size == lastVisible + 1)
        activity.findViewById<XListView>(R.id.mListView).setPullLoadEnable(
            activity.dataList.size < activity.total, isShowLine
        )
    }
}
