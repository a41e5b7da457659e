/*
 * Keeps the activity's state in step with the selected practice page. On each selection it records
 * the page index and that page's step. It saves progress for type 0 and retitles the action bar by
 * page type (1, 2 or 3). The title progress is refreshed last, after those fields are updated.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.view.WindowManager

import androidx.viewpager.widget.ViewPager

import com.synolor.common.assignment.progress.AssignmentProgressStore
import com.synolor.common.util.AppLog
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R

internal class PhonicsPageChangeListener(private val activity: TenPhonicsActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        AppLog.debug(activity.getLogTag(), "mFragmentPos=$position")
        AppLog.debug(activity.getLogTag(), "currentSymbol=" + activity.getSymbolIndexAt(position))
        activity.currentPage = position
        // The step is read with the freshly stored currentPage, so these two assignments must stay
        // in this order.
        activity.currentSymbolProgress = activity.getPageStep(activity.currentPage)
        // For type 0 the page position is persisted and the stored pronunciation progress is reset
        // to 0 on every page change.
        if (activity.type == 0) {
            AssignmentProgressStore.setPhonics(activity, activity.assignmentId, position)
            AssignmentProgressStore.setPhonicsPronunce(activity, activity.assignmentId, 0)
        }
        // pageTypes is looked up by position and may have no entry. A missing type leaves the
        // title and currentSymbol unchanged.
        val type = activity.pageTypes[position]
        if (type != null && type == 1) {
            activity.findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("音标训练")
            activity.currentSymbol = activity.getSymbolIndexAt(position)
            activity.initStatusBarAndNavationBar()
        } else if (type != null && type == 2) {
            activity.findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("音标讲解")
        } else if (type != null && type == 3) {
            activity.findViewById<LImageRTextTitle>(R.id.mActionBar).setTitle("发音测评")
            // Only type 1 updates currentSymbol on test pages, while training pages (type 1)
            // update it for every activity type.
            if (activity.type == 1) {
                activity.currentSymbol = activity.getSymbolIndexAt(position)
            }
            // The no-limits layout flag is cleared on test pages before the status and navigation
            // bars are set up again.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            activity.initStatusBarAndNavationBar()
        }
        activity.updateTitleProgress()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
