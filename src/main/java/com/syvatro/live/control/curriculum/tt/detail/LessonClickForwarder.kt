/*
 * Relays the adapter's six row-click callbacks to the dialog's lessonItemClickListener under other
 * names: onWorkClick goes to onOpenLesson, onUpdateClick to onLessonReport, onTaskClick to
 * onLessonDetail, onPointTaskClick to onDccgClick, onReportClick to onLessonStudy and
 * onReviewClick to onSubjectClick. Position and data pass through unchanged. The dialog's listener
 * is read at each click, so one set after this forwarder is built still receives events. While
 * that listener is null, every click is dropped.
 */
package com.syvatro.live.control.curriculum.tt.detail

import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData

internal class LessonClickForwarder(
    private val dialog: TTCurriculumDetailLessonDialog
) : TTDetailLessonAdapter.OnLessonItemClickListener {

    override fun onWorkClick(position: Int, data: TTCurriculumDetailLessonData) {
        dialog.lessonItemClickListener?.onOpenLesson(position, data)
    }

    override fun onUpdateClick(position: Int, data: TTCurriculumDetailLessonData) {
        dialog.lessonItemClickListener?.onLessonReport(position, data)
    }

    override fun onTaskClick(position: Int, data: TTCurriculumDetailLessonData) {
        dialog.lessonItemClickListener?.onLessonDetail(position, data)
    }

    override fun onPointTaskClick(position: Int, data: TTCurriculumDetailLessonData) {
        dialog.lessonItemClickListener?.onDccgClick(position, data)
    }

    override fun onReportClick(position: Int, data: TTCurriculumDetailLessonData) {
        dialog.lessonItemClickListener?.onLessonStudy(position, data)
    }

    override fun onReviewClick(position: Int, data: TTCurriculumDetailLessonData) {
        dialog.lessonItemClickListener?.onSubjectClick(position, data)
    }
}
