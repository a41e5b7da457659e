/*
 * Routes debounced clicks from the title-bar back icon and the previous and next bottom buttons.
 * Each click looks the views up again and compares them by identity. The back icon goes to the
 * activity's back handling. When the fragment filter is 0 or 3, previous and next first let the
 * current pronunciation-test fragment step within itself. Otherwise they move the activity one
 * page through pre() or next().
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.view.View
import android.widget.TextView

import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view.TenCommonPronunceTestFragment
import com.syvatro.live.control.learningtree.view.NoScrollViewPager

internal class NavigationClickListener internal constructor(
    private val activity: TenPhonicsActivity
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        if (v === activity.findViewById<LImageRTextTitle>(R.id.mActionBar).leftImageView) {
            activity.onBackPressed()
            return
        }
        if (v === activity.findViewById<View>(R.id.mSwitchLayout).findViewById<TextView>(R.id.bottom_previous_btn)) {
            // Previous only steps inside the test fragment once pronunceProgress is above 0. At 0
            // the click falls through to activity.pre(), even on a test page.
            if ((activity.fragmentFilter == 3 || activity.fragmentFilter == 0) && activity.pronunceProgress > 0) {
                // The adapter is asked for the item at currentPage. The click stays inside that
                // item only if it is a TenCommonPronunceTestFragment. Any other page type moves
                // the pager.
                val fragment = activity.adapter!!.instantiateItem(activity.findViewById<NoScrollViewPager>(R.id.mPracticeVp), activity.currentPage)
                if (fragment is TenCommonPronunceTestFragment) {
                    (fragment as TenCommonPronunceTestFragment).showPrevious()
                    return
                }
            }
            activity.pre()
            return
        }
        if (v === activity.findViewById<View>(R.id.mSwitchLayout).findViewById<TextView>(R.id.bottom_next_btn)) {
            if (activity.fragmentFilter == 3 || activity.fragmentFilter == 0) {
                val pageType = activity.pageTypes[activity.currentPage]
                // Unlike previous, next checks the stored page type (3) rather than
                // pronunceProgress. A page with no entry in pageTypes goes straight to next().
                if (pageType != null && pageType == 3) {
                    val fragment = activity.adapter!!.instantiateItem(activity.findViewById<NoScrollViewPager>(R.id.mPracticeVp), activity.currentPage)
                    if (fragment is TenCommonPronunceTestFragment) {
                        (fragment as TenCommonPronunceTestFragment).showNext()
                        return
                    }
                }
            }
            activity.next()
        }
    }
}
