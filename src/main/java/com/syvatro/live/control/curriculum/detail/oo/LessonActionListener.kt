/*
 * Handles clicks on a lesson's extra actions by opening the matching screen with the host activity
 * as context. A lesson plan opens a document viewer or a PDF waiting screen. A wrong-question
 * review opens either its result page or the review flow, and feedback opens a web report.
 * Anything else shows a toast saying the function is not open. The provider gives access to the
 * activity and its subject and curriculum ids.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity
import com.syvatro.live.control.timu.tiku.result.grid.OoCtfxTimuAnswerResultActivity
import com.syvatro.live.control.webreport.XhooKtfkWebActivity
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity

class LessonActionListener(private val host: LessonActionPopupProvider) :
    OOCurriculumDetailAdapter.OnItemClickListener {

    // ============================================================
    // OOCurriculumDetailAdapter.OnItemClickListener
    // ============================================================

    override fun onLessonPlanClicked(lessonData: OOCurriculumContent.NextCourse) {
        val teachPlan = lessonData.teachPlan
        // Nothing happens when the lesson has no teach plan.
        if (teachPlan != null) {
            // existPdf chooses between opening the document now, which passes its url, title, the
            // constant 6 and the plan id, and a waiting screen that gets only the title and id.
            if (teachPlan.existPdf) {
                DocumentViewActivity.start(host.activity, teachPlan.url,
                    teachPlan.title,
                    6, teachPlan.id)
            } else {
                OOPdfWaitingActivity.start(host.activity,teachPlan.title,
                    teachPlan.id)
            }
        }
    }

    override fun onReviewWrongClicked(lessonData: OOCurriculumContent.NextCourse) {
        // A null reviewWrong counts as not submitted, so the review screen then opens with null
        // lesson ids.
        if (lessonData.reviewWrong?.hasSubmmit == true) {//已提交过了，直接进入结果页
            OoCtfxTimuAnswerResultActivity.start(host.activity,
                null, null,
                host.activity.subjectId,true,
                host.activity.curriculumId,
                "xhOneOnOne",
                lessonData.reviewWrong?.lessonId,
                lessonData.reviewWrong?.lessonPlanId)
        } else {
            // Both branches pass the same subject, the true flag, the curriculum id and the
            // "xhOneOnOne" type string; only the result page takes two extra leading nulls.
            WQRActivity.start(host.activity, null,
                host.activity.subjectId,true,
                host.activity.curriculumId,
                "xhOneOnOne",
                lessonData.reviewWrong?.lessonId,
                lessonData.reviewWrong?.lessonPlanId)
        }
    }

    override fun onFeedBackClicked(lessonData: OOCurriculumContent.NextCourse) {
        // With a null feedBack, this passes a null url and report id, and false for the read
        // status, because comparing null with true yields false.
        XhooKtfkWebActivity.start(host.activity,
            lessonData.feedBack?.courseFeedbackUrl,
            host.activity.curriculumId,
            host.activity.curriculumName, lessonData.courseId,
            lessonData.lessonNum,
            lessonData.feedBack?.reportId,
            lessonData.feedBack?.feedBackReadStatus == true)
    }

    override fun onOtherItemClicked() {
        // The message comes from a string resource, so it follows the app's locale.
        ToastUtils.showToastWithDefaultOffset(host.activity,
            host.activity.resources.getString(R.string.this_function_is_not_open), null, 0, 1)
    }
}
