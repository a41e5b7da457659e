/*
 * Handles taps on the detail activity's lesson list. A lesson row either shows a toast or opens a
 * TTCurriculumDetailLessonDialog, whose actions go through LessonDialogListener back to the
 * activity. A stage report row is passed straight to the activity with the row data given by the
 * adapter.
 */
package com.syvatro.live.control.curriculum.tt.detail

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R

class LessonItemClickListener(val activity: TTCurriculumDetailActivity) :
    TTCurriculumDetailAdapter.OnItemClickListener {

    override fun onLessonItemClick(position: Int, lessonListData: TTCurriculumDetailLessonData) {
        // The row is read from lessonList by position, so that list must match the adapter.
        // The lessonListData argument is not used.
        val data = this.activity.lessonList[position]
        when {
            // This check comes first, so a lesson that is neither next nor finished always shows
            // the lock toast, whatever its tasks.
            !data.nextCourse && !data.finished -> {
                ToastUtils.showToastResId(this.activity, R.string.two_teacher_curriculum_detail_toast_lock_class_tips, null, 0, 1)
            }
            // The infix or evaluates both sides; an empty moreArrayList, or a taskNum of 0 or
            // less, means there is no work to show.
            CollectionsUtil.isEmpty(data.moreArrayList) or (data.taskNum <= 0) -> {
                ToastUtils.showToastResId(this.activity, R.string.two_teacher_curriculum_detail_toast_no_work_tips, null, 0, 1)
            }
            else -> {
                val dialog = TTCurriculumDetailLessonDialog(
                    this.activity,
                    data,
                    this.activity.detailData?.subjectName
                )
                dialog.setOnItemClickListener(
                    LessonDialogListener(
                        this,
                        dialog
                    )
                )
                dialog.show()
                // Reports the already shown dialog to the GrowingIO SDK.
                VdsAgent.showDialog(dialog)
            }
        }
    }

    override fun onStageReportItemClick(position: Int, lessonListData: TTCurriculumDetailLessonData) {
        this.activity.clickToStageReport(lessonListData)
    }
}
