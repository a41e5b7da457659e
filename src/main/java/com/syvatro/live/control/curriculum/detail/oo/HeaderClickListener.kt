/*
 * Routes debounced clicks on the back button, the total-time layout and two header entries to
 * closing the screen, a dialog, or one of two list screens.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class HeaderClickListener(private val activity: OOCurriculumDetailActivity) :
    DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        // v is compared by equality against views looked up at click time, so a view matching none
        // of the four branches is ignored.
        when (v) {
            activity.findViewById<ImageView>(R.id.mBackIv) -> {//返回
                activity.finish()
            }
            activity.findViewById<LinearLayout>(R.id.mTotalTimeLayout) -> {//本期课程学习累计时长
                activity.showTotalTimeDialog()
            }
            // These two entries are found in the header view, not the activity layout, and both
            // pass the activity's subject and grade ids to the list screen they open.
            activity.headerView.findViewById<View>(R.id.mGFFALayout) -> {
                OOGFFAListActivity.start(activity, activity.subjectId,
                    activity.gradeId)
            }
            activity.headerView.findViewById<View>(R.id.mJCFXLayout) -> {
                OOJCFXListActivity.start(activity, activity.subjectId,
                    activity.gradeId)
            }
        }
    }
}
