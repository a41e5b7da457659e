/*
 * Routes each action of the lesson dialog to the detail activity, which it reaches through the
 * item click listener's public activity field. Every callback first dismisses the dialog and then
 * calls one activity method with the same position and lesson data. onSubjectClick instead picks
 * the method by the lesson's subject id.
 */
package com.syvatro.live.control.curriculum.tt.detail

import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R

class LessonDialogListener(
    private val listener: LessonItemClickListener,
    private val dialog: TTCurriculumDetailLessonDialog
) :
    TTCurriculumDetailLessonDialog.OnLessonItemClickListener {

    override fun onOpenLesson(position: Int, data: TTCurriculumDetailLessonData) {
        this.dialog.dismiss()
        this.listener.activity.openShuangshiResult(position, data)
    }

    /**
     * Callback and activity names do not pair by name: report opens the part work, detail opens
     * word phonics, and study opens the report.
     */
    override fun onLessonReport(position: Int, data: TTCurriculumDetailLessonData) {
        this.dialog.dismiss()
        this.listener.activity.openPartWork(position, data)
    }

    override fun onLessonDetail(position: Int, data: TTCurriculumDetailLessonData) {
        this.dialog.dismiss()
        this.listener.activity.openWordPhonics(position, data)
    }

    override fun onDccgClick(position: Int, data: TTCurriculumDetailLessonData) {
        this.dialog.dismiss()
        this.listener.activity.clickToDCCG(position, data)
    }

    override fun onLessonStudy(position: Int, data: TTCurriculumDetailLessonData) {
        this.dialog.dismiss()
        this.listener.activity.openReport(position, data)
    }

    override fun onSubjectClick(position: Int, data: TTCurriculumDetailLessonData) {
        this.dialog.dismiss()
        // 过滤出英语
        if (Subject.ENGLISH.id == data.subjectId) {
            this.listener.activity.openNewPart(position, data)
        } else if (Subject.MATH.id == data.subjectId || Subject.CHINESE.id == data.subjectId) {
            this.listener.activity.openZsggResult(position, data)
        } else {
            ToastUtils.showToastWithDefaultOffset(this.listener.activity, this.listener.activity.resources.getString(
                R.string.msg_list_incompatible_toast), null, 0, 1)
        }
    }

}
