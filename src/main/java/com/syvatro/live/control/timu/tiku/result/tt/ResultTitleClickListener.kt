/*
 * Serves as one debounced click handler for the title bar's back image and the two question
 * buttons. It tells them apart by comparing the clicked view with views looked up on the activity
 * at each click.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import android.view.View
import android.widget.TextView
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity

class ResultTitleClickListener(private val activity: TtZSGGTimuAnswerResultActivity) :
        DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        val title = activity.findViewById<LImageRTextTitle>(R.id.mTitleView)
        // Any view other than these three falls through with no action.
        if (v == title.leftImageView) {
            activity.finish()
        } else if (v == activity.findViewById<TextView>(R.id.mAllQuestionBtn)){
            // Both buttons open TimuTikuPagerActivity with the activity's assignment, part,
            // curriculum and lesson ids; the two calls differ only in the tenth argument, which is
            // false here and true for mWrongQuestionBtn.
            TimuTikuPagerActivity.start(
                    activity,
                    9,
                    0,
                    activity.assignmentId,
                    activity.partId,
                    activity.curriculumId,
                    "shuangshi",
                    activity.lessonId,
                    0,
                    false,
                    true)
        }else if (v == activity.findViewById<TextView>(R.id.mWrongQuestionBtn)){
            TimuTikuPagerActivity.start(
                    activity,
                    9,
                    0,
                    activity.assignmentId,
                    activity.partId,
                    activity.curriculumId,
                    "shuangshi",
                    activity.lessonId,
                    0,
                    true,
                    true)
        }
    }
}
