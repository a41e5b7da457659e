/*
 * One debounced listener serves three views and tells them apart by comparing the clicked view
 * with views looked up in the activity on each click. The title's left image closes the activity.
 * The all-questions and wrong-questions buttons open the question pager for mPartId, starting at
 * index 0.
 */
package com.syvatro.live.control.curriculum.tt.afterclass

import android.view.View
import android.widget.TextView
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity

class TitleClickListener(private val activity: TTZSGGEnglishTimuResultActivity) :
    DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        val mTitleView = this.activity.findViewById<LImageRTextTitle>(R.id.mTitleView)
        // A view that matches none of the three branches is ignored.
        if (view == mTitleView.leftImageView) {
            this.activity.finish()
        } else if (view == this.activity.findViewById<TextView>(R.id.mAllQuestionBtn)) {
            // This call and the next are identical except for the tenth argument, which is false
            // here and true for the wrong-question button.
            TimuTikuPagerActivity.start(
                this.activity, 9, 2, this.activity.mAssignmentId, this.activity.mPartId
                , this.activity.mCurriculumId, "shuangshi", this.activity.mLessonId, 0, false, true
            )
        } else if (view == this.activity.findViewById<TextView>(R.id.mWrongQuestionBtn)) {
            TimuTikuPagerActivity.start(
                this.activity,
                9,
                2,
                this.activity.mAssignmentId,
                this.activity.mPartId,
                this.activity.mCurriculumId,
                "shuangshi",
                this.activity.mLessonId,
                0,
                true,
                true
            )
        }
    }

}
