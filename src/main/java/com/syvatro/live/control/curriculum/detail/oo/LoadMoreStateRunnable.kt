/*
 * Updates the JCFX list's pull-to-load state while the activity is still alive; loading stays
 * enabled while fewer items are held than the reported total.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

class LoadMoreStateRunnable(private val activity: OOJCFXListActivity) :
    Runnable {

    override fun run() {
        if (!activity.isFinishing && !activity.isDestroy) {
            val totalItemCount = activity.findViewById<XListView>(R.id.mListView).count
            val firstItem = activity.findViewById<XListView>(R.id.mListView).firstVisiblePosition
            val lastItem = activity.findViewById<XListView>(R.id.mListView).lastVisiblePosition
            // isLastItem is true only when every row fits on screen, e.g. count 8 with first 0 and
            // last 7, in which case false is passed as the second flag.
            val isLastItem = firstItem == 0 && totalItemCount == lastItem + 1
            activity.findViewById<XListView>(R.id.mListView).setPullLoadEnable(activity.dataList.size < activity.total,
                !isLastItem)
        }
    }
}
