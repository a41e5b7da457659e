package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import android.widget.AbsListView
import com.syvatro.live.R
import kotlin.math.abs

/**
 * Fades the detail screen's title background as the header scrolls out of view. The header's
 * absolute top offset is compared with the activity's scrollDistance. The alpha is 0 at rest,
 * rises in proportion between the two, and is clamped to 1 beyond the threshold.
 */
internal class TitleScrollListener(private val activity: OOCurriculumDetailActivity) : AbsListView.OnScrollListener {

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val headerView2 = activity.headerView
        val scrollDistance = abs(headerView2.top)
        if (scrollDistance > 0 && scrollDistance < activity.scrollDistance) {
            // For example, with the header top at -60 and scrollDistance 200, the alpha becomes 60
            // / 200 = 0.3.
            activity.findViewById<View>(R.id.mTitleLayoutBg).alpha = scrollDistance / activity.scrollDistance
        } else if (scrollDistance >= activity.scrollDistance) {
            activity.findViewById<View>(R.id.mTitleLayoutBg).alpha = 1f
        } else {
            activity.findViewById<View>(R.id.mTitleLayoutBg).alpha = 0f
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }
}
