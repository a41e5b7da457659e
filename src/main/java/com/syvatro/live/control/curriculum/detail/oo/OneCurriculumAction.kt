/*
 * Maps taps on a one-on-one course's task entries to the screen or message that fits the lesson's
 * current state. The object holds no state, and each call depends only on its arguments.
 * handleCustomClick takes a task type and calls one open method. Each open method reads one
 * sub-object of the NextCourse. It then picks between two screens, or shows a toast, based on a
 * submit flag, a PDF flag or a live-status string. The list handlers simply pass the subject and
 * grade values to a list screen.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.content.Context
import android.text.TextUtils

import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.network.bean.request.agoralive.AgoraReplayParams
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.XToast
import com.syvatro.live.control.agoralive.entry.AgoraLiveEntryActivity
import com.syvatro.live.control.agoralive.replay.AgoraReplayActivity
import com.syvatro.live.control.curriculum.detail.kczl.XSJADocumentViewActivity
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXActivity
import com.syvatro.live.control.curriculum.oo.khlx.OOKHLXResultActivity
import com.syvatro.live.control.timu.tiku.result.oo.OoCtfxTimuAnswerResultActivity
import com.syvatro.live.control.webreport.XhooKtfkWebActivity
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity

object OneCurriculumAction {


    /**
     *  错题回顾：已提交则查看结果，否则进入错题复习
     */
    fun openWrongReview(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String,
            lessonData: OOCurriculumContent.NextCourse) {
        // Only an explicit true counts as submitted. A null reviewWrong or a null flag sends the
        // user to the review screen instead of the result screen.
        if (lessonData.reviewWrong?.hasSubmmit == true) {
            // The lesson ids are read through safe calls, so this call still happens with null ids
            // if reviewWrong is missing.
            OoCtfxTimuAnswerResultActivity.start(
                    context,
                    null,
                    null,
                    subjectId,
                    true,
                    curriculumId,
                    "xhOneOnOne",
                    lessonData.reviewWrong?.lessonId,
                    lessonData.reviewWrong?.lessonPlanId
            )
        } else {
            WQRActivity.start(
                    context,
                    null,
                    subjectId,
                    true,
                    curriculumId,
                    "xhOneOnOne",
                    lessonData.reviewWrong?.lessonId,
                    lessonData.reviewWrong?.lessonPlanId
            )
        }
    }

    /**
     *  查看课后作业
     */
    fun openHomework(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String,
            lessonData: OOCurriculumContent.NextCourse) {
        // With no homework object the tap does nothing, and no toast is shown.
        if (lessonData.homework != null) {
            // hasSubmmit is compared as a number. Only 1 opens the result screen. Any other value,
            // such as 0, opens the exercise screen.
            if (lessonData.homework?.hasSubmmit == 1) {
                // The !! here and below depends on the null check just above.
                OOKHLXResultActivity.start(context, lessonData.homework!!.lessonId)
            } else {
                OOKHLXActivity.start(
                        context,
                        lessonData.homework!!.lessonId,
                        true,
                        0,
                        0
                )
            }
        }
    }


    /**
     *  课堂反馈
     */
    fun openFeedback(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String,
            lessonData: OOCurriculumContent.NextCourse) {
        // The feedback fields are forwarded even when feedBack is null, in which case every one of
        // them is null. The last argument is the negated read status: a status of false or null
        // gives true, and a status of true gives false.
        XhooKtfkWebActivity.start(
                context,
                lessonData.feedBack?.courseFeedbackUrl,
                lessonData.feedBack?.reportId,
                lessonData.feedBack?.shareContent,
                !(lessonData.feedBack?.feedBackReadStatus ?: false)
        )
    }


    /**
     * 不支持的功能，提示去应用商店更新
     */
    fun clickNotSupport(
            context: Context
    ) {
        // Used for entries the current app version cannot open. The helper's dialog takes over
        // from here.
        UpdateInAppStoreHelper.showDialog(context)
    }

    /**
     * 根据直播状态进入直播间或回放
     */
    fun openLive(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String,
            lessonData: OOCurriculumContent.NextCourse) {
        // The status is matched as a plain string. Any unlisted or null value falls through to the
        // else branch.
        when (lessonData.onliveStatus) {
            //回放
            "RECORDED" -> {
                val recordInfo =
                        AgoraReplayParams(classId = null, liveId = lessonData.liveId)
                AgoraReplayActivity.start(context, recordInfo)
            }
            "RECORDING" -> {
                XToast.show(context, "回放视频生成中，请稍候", null, 0, 1)
            }
            "ONLIVING" -> {
                // oneOnN of 1 gives 1. Any other value, for example 2 or 0, gives 9.
                val appType =
                        if (oneOnN == 1) 1 else 9
                AgoraLiveEntryActivity.startFromApp(
                        context,
                        AgoraLiveJudgeParams(
                                null,
                                AgoraLiveJudgeParams.AppJudgeParams(
                                        lessonData.classId,
                                        appType,
                                        0
                                ),
                                null
                        )
                )
            }
            else -> {
                // This message covers every status not matched above, including null.
                XToast.show(context, "课前15分钟开始才能进入课室", null, 0, 1)
            }
        }
    }


    /**
     * 查看教案
     */
    fun openTeachPlan(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String,
            lessonData: OOCurriculumContent.NextCourse) {
        // A missing teach plan ends the tap silently.
        if (lessonData.teachPlan == null) {
            return
        }
        // existPdf decides the path. When true, the url is opened directly in the document viewer.
        // When false, the waiting screen is used, and it needs the plan id.
        if (lessonData.teachPlan!!.existPdf) {
            XSJADocumentViewActivity.start(
                    context,
                    lessonData.teachPlan!!.url,
                    lessonData.teachPlan!!.title,
                    6,
                    lessonData.teachPlan!!.id
            )
        } else {
            // isEmpty is true for both null and "". Either one stops the tap with an error toast,
            // so the waiting screen is never opened without an id.
            if (TextUtils.isEmpty(lessonData.teachPlan!!.id)) {
                XToast.show(context, "数据异常，请联系老师反馈问题", null, 1, 1)
                return
            }
            // The title may be null here. The id was checked just above.
            OOPdfWaitingActivity.start(context, lessonData.teachPlan?.title, lessonData.teachPlan!!.id)
        }
    }

    /**
     *  处理点击事件
     *
     *  包含的功能：错题回顾、课后作业、课堂反馈、直播与回放、教案
     */
    fun handleCustomClick(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String,
            lessonData: OOCurriculumContent.NextCourse,
            customType: OOCurriculumContent.CourseTaskType) {
        // The when is used as a statement, so a task type not matched here does nothing.
        when (customType) {
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_XSJA -> {
                openTeachPlan(context, oneOnN, curriculumId, subjectId, subjectName, gradeId, lessonData)
            }
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_CTFX -> {
                openWrongReview(context, oneOnN, curriculumId, subjectId, subjectName, gradeId, lessonData)
            }
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_KTFK -> {
                openFeedback(context, oneOnN, curriculumId, subjectId, subjectName, gradeId, lessonData)
            }
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_KHLX -> {
                openHomework(context, oneOnN, curriculumId, subjectId, subjectName, gradeId, lessonData)
            }
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_LIVE -> {
                openLive(context, oneOnN, curriculumId, subjectId, subjectName, gradeId, lessonData)
            }
        }
    }


    /**
     * The arguments are passed in the order subjectId, gradeId, subjectName, oneOnN, which differs
     * from this method's parameter order.
     */
    fun handleToGffaListClick(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String
    ) {
        OOGFFAListActivity.start(context, subjectId, gradeId, subjectName, oneOnN)
    }

    /**
     * The forwarding order here matches handleToGffaListClick: subjectId, gradeId, subjectName,
     * oneOnN.
     */
    fun handleToJcfxListClick(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String
    ) {
        OOJCFXListActivity.start(context, subjectId, gradeId, subjectName, oneOnN)
    }


    /**
     *  课堂反馈列表
     */
    fun handleToKtfkListClick(
            context: Context,
            oneOnN: Int,
            curriculumId: String,
            subjectId: String,
            subjectName: String,
            gradeId: String
    ) {
        // Only subjectId, gradeId and oneOnN are passed to this list screen.
        OOKTFKListActivity.start(context, subjectId, gradeId, oneOnN)
    }

}
