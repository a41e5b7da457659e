/*
 * Routes taps on the result screen's two tab buttons to TimuTikuPagerActivity, passing the
 * activity's stored assignment, part, curriculum and lesson identifiers. The two launches are
 * identical except for the tenth argument: false for the all-questions button, true for the
 * wrong-question button.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity

internal class AnswerTabClickListener(private val activity: OoCtfxTimuAnswerResultActivity) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        // Buttons are looked up by id at click time and compared by identity, so a click from any
        // other view starts nothing.
        if (v == activity.findViewById<View>(R.id.mAllQuestionBtn)) {
            TimuTikuPagerActivity.start(
                activity,
                16,
                activity.assignmentId,
                activity.partId,
                activity.curriculumId,
                activity.curriculumType,
                activity.lessonId,
                activity.lessonPlanId,
                0,
                false,
                true
            )
        } else if (v == activity.findViewById<View>(R.id.mWrongQuestionBtn)) {
            TimuTikuPagerActivity.start(
                activity,
                16,
                activity.assignmentId,
                activity.partId,
                activity.curriculumId,
                activity.curriculumType,
                activity.lessonId,
                activity.lessonPlanId,
                0,
                true,
                true
            )
        }
    }

}
