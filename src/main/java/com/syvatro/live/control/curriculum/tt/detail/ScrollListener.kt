/*
 * Sets the title text from the list's scroll position, showing the class name only while the class
 * header inside the first list child is out of view.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

class ScrollListener(private val activity: TTCurriculumDetailActivity) :
    AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val topicTv: TextView = activity.findViewById(R.id.mTitleTv)
        // From the third visible item onward, the name is shown without measuring the header.
        if (firstVisibleItem > 1) {
            topicTv.text = activity.detailData?.className
        } else {
            // If the list has no child yet, the title is left unchanged.
            val childAt = activity.findViewById<XListView>(R.id.mXListView).getChildAt(0)
            if (childAt != null) {
                val headerView = childAt.findViewById<View>(
                    R.id.mClassHeaderLayout
                )
                if (headerView != null) {
                    // show the class name once the header has scrolled out of sight
                    val top = headerView.y + headerView.height.toFloat()
                    // -childAt.top is how far the first child has scrolled. For example, a header
                    // at y 0 with height 120 shows the name once top is -120 or lower. A header
                    // whose bottom is 0 or less never shows it.
                    if ((-childAt.top).toFloat() >= top && top > 0.0f) {
                        topicTv.text = activity.detailData?.className
                    } else {
                        topicTv.text = ""
                    }
                } else {
                    topicTv.text = ""
                }
            }
        }
    }
}
