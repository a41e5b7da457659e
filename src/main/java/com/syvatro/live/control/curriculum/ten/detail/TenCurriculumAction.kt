/*
 * Routes taps on a curriculum lesson's entries to the screen that fits them. handleMissionClick
 * picks a handler from the work's workType, and handleCustomClick picks one from a customType the
 * caller passes in. Most work handlers then branch on work.status: 2 goes to a result screen, 1
 * (and 3 in some handlers) goes to an answering screen, and any other value goes to
 * UpdateInAppStoreHelper.showDialog. The object holds no state, so handlers can be called in any
 * order. Each one reads ids from the lesson data and the work detail and hands them to a static
 * start method of the target activity.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.content.Context
import android.util.Log

import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.network.bean.request.agoralive.AgoraReplayParams
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailBO
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.update.UpdateInAppStoreHelper
import com.synolor.common.util.XToast
import com.syvatro.live.control.agoralive.entry.AgoraLiveEntryActivity
import com.syvatro.live.control.agoralive.replay.AgoraReplayActivity
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity
import com.syvatro.live.control.curriculum.supinfo.SupInfoActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenListeningKQYXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenPhonicsKQYXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenWordKQYXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.view.TenListenSpeakActivity
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity
import com.syvatro.live.control.curriculum.ten.khlx.result.KHLXResultActivity
import com.syvatro.live.control.curriculum.ten.khlx.submit.KHLXSubmitActivity
import com.syvatro.live.control.curriculum.ten.listen.statistics.TenListenStatisticsActivity
import com.syvatro.live.control.curriculum.ten.recordvideo.TenRecordVideoActivity
import com.syvatro.live.control.curriculum.ten.tkkhlx.TKKHLXAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.tkkhlx.TenTKKHLXActivity
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity
import com.syvatro.live.control.webreport.TenReportWebActivity
import com.syvatro.live.control.webreport.bjbg.TenBJBGWebActivity

/**
 * Declared as a Kotlin object, so there is one shared instance with no fields. Every handler uses
 * the Context it is given to start activities or show toasts and dialogs.
 */
object TenCurriculumAction {

    /**
     * handleMissionClick calls this for workType 37. It passes the lesson's courseNum in the class
     * sequence position, next to classId and the work's assignmentId, and it does not check
     * work.status.
     */
    fun handleSupInfoClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {

        val classId = data.classId
        val classSeqId = data.courseNum
        val assignmentId = work.assignmentId
        SupInfoActivity.start(context, classId, classSeqId, assignmentId)
    }

    /**
     * handleCustomClick calls this for customType 2. Precondition: data.classReportDetail must be
     * non-null, because every read uses !! and a null throws NullPointerException before any
     * screen opens.
     */
    fun handleBjbgReportClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData
    ) {
        // mNeedSetHasRead is true only when readFlag is exactly 0. For example, readFlag 1 or any
        // other value passes false.
        TenBJBGWebActivity.start(
            context,
            TenBJBGWebActivity.TenBJBGVO(
                mUrl = data.classReportDetail!!.reportUrl,
                mReportId = data.classReportDetail!!.studentReportId,
                mShareContent = data.classReportDetail!!.shareContent,
                mNeedSetHasRead = data.classReportDetail!!.readFlag == 0
            )
        )
    }

    /**
     * handleMissionClick calls this for workType 4, and it opens the result screen whatever
     * work.status is. Its arguments match handleTikuResultClick except for the first one, 15
     * instead of 14. They match the result branch of handleKttClick except for the first one and
     * the last one, true instead of false.
     */
    fun handleShiRenTikuResultClick(context: Context, productId: String, detail: TenCurriculumDetailBO,
                                    data: TenCurriculumDetailLessonData, work: TenCurriculumDetailLessonData.WorkDetail) {
        TimuTikuAnswerResultActivity.start(
            context,
            15,
            0,
            work.assignmentId.toString(),
            null,
            productId,
            "shiRenKeTang",
            data.courseId,
            "",
            0,
            true
        )
    }

    /**
     * handleMissionClick calls this for workType 24. Only statuses 2 and 1 open a screen. A status
     * of 3, which handleKhlxClick and handleTkkhlxClick send to their answering screens, falls
     * through to the dialog here.
     */
    fun handleWordClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        if (work.status == 2) {
            // 结果页
            TenWordKQYXAnswerResultActivity.start(
                context,
                work.assignmentId.toString(),
                data.courseId,
                0
            )
        } else if (work.status == 1) {
            // 做题页
            TenWordActivity.start(
                context,
                work.assignmentId.toString(),
                data.courseId
            )
        } else {
            UpdateInAppStoreHelper.showDialog(context)
        }
    }

    /**
     * handleMissionClick calls this for workType 35 and passes its contractProductId into the
     * parameter named contractNum.
     */
    fun handleKhlxClick(
        context: Context,
        contractNum: String,
        detail: TenCurriculumDetailBO,
        lesson: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        // Statuses 1 and 3 take identical paths. Each opens KHLXSubmitActivity with the same
        // source label and a StudyTaskStatus entry copied from work.statusString. Only status 2
        // reaches the result screen, which gets the same source label but no map.
        when (work.status) {
            2 -> {
                // 结果页
                KHLXResultActivity.start(
                    context,
                    work.assignmentId.toString(),
                    "课程详情页"
                )
            }
            1 -> {
                KHLXSubmitActivity.start(
                    context,
                    work.assignmentId.toString(),
                    "课程详情页",
                    hashMapOf("StudyTaskStatus" to work.statusString)
                )
            }
            3 -> {
                KHLXSubmitActivity.start(
                    context,
                    work.assignmentId.toString(),
                    "课程详情页",
                    hashMapOf("StudyTaskStatus" to work.statusString)
                )
            }
            else -> {
                UpdateInAppStoreHelper.showDialog(context)
            }
        }
    }

    /**
     * handleMissionClick calls this for workType 6. It opens the part screen for every status. It
     * passes assignmentId without converting it to a String, then the work's own workType,
     * productId, the fixed "shiRenKeTang" label, courseId and a trailing 1.
     */
    fun handleKqyxPartClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        Log.e("xyh", "handleKqyxClick: ")
        TenKQYXPartActivity.start(
            context,
            work.assignmentId,
            data.courseNum,
            work.workType,
            productId,
            "shiRenKeTang",
            data.courseId,
            1
        )
    }

    /**
     * handleMissionClick calls this for workType 3. The commit screen gets the assignment id as a
     * String along with productId and courseId.
     */
    fun handleKttClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        // Status 2 opens the result screen with no reward text and hasRead false. Status 1 opens
        // the commit screen, and any other status shows the update dialog.
        if (work.status == 2) {
            // 结果页
            TimuTikuAnswerResultActivity.start(
                context,
                3,
                0,
                work.assignmentId.toString(),
                null,
                productId,
                "shiRenKeTang",
                data.courseId,
                "",
                0,
                false
            )
        } else if (work.status == 1) {
            // 做题页
            TenKttCommitActivity.start(
                context,
                work.assignmentId.toString(),
                productId,
                data.courseId
            )
        } else {
            UpdateInAppStoreHelper.showDialog(context)
        }
    }

    /**
     * handleCustomClick calls this for customType 3. It branches on data.courseStatus instead of
     * on any work status, so it can run without a WorkDetail.
     */
    fun handleMiniLiveClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData

    ) {
        Log.e("xyh", "handleMiniLiveClick: ")
        // 小班课（分直播和回放）
        when (data.courseStatus) {
            2 -> {
                val trackEvent = hashMapOf("SourcePage" to "课次列表")
                // Only the app-side judge params are filled in, and the first and third
                // constructor arguments are null. The replay branch below sends the same classType
                // 5 together with the same classId and courseNum.
                val judgeParams = AgoraLiveJudgeParams(
                    null,
                    AgoraLiveJudgeParams.AppJudgeParams(
                        classId = data.classId,
                        classType = 5,
                        courseNum = data.courseNum
                    ),
                    null
                )
                // For courseStatus 2 the live entry screen opens at once, with no time or flag
                // check in this method.
                AgoraLiveEntryActivity.startFromApp(context, judgeParams)
            }
            3 -> {
                // For courseStatus 3 the replay opens only when showRecordUrl is true. Otherwise a
                // toast is shown and no activity starts.
                if (data.showRecordUrl) {
                    val trackEvent = hashMapOf("SourcePage" to "课次列表")
                    // liveId is null, so only classId, classType 5 and courseNum identify the
                    // replay.
                    val replayParams = AgoraReplayParams(
                        live = AgoraReplayParams.TenJudgeParams(
                            classId = data.classId,
                            classType = 5,
                            courseNum = data.courseNum
                        ),
                        liveId = null
                    )
                    AgoraReplayActivity.start(
                        context,
                        replayParams
                    )
                } else {
                    XToast.show(context, "回放视频生成中，请稍候", null, 0, 1)
                }
            }
            else -> {
                // Any other courseStatus, for example 0, 1 or 4, only shows a toast.
                XToast.show(context, "课前15分钟开始才能进入课室", null, 0, 1)
            }
        }
    }

    /**
     * Any customType outside 1 to 4 matches no branch, so the tap does nothing. handleMissionClick
     * works differently: its else branch falls back to the dialog.
     */
    fun handleCustomClick(
        context: Context,
        contractProductId: String,
        curriculumDetail: TenCurriculumDetailBO,
        lessonData: TenCurriculumDetailLessonData,
        customType: Int
    ) {
        // 自定义类型（例如课后报告页、班级报告、小班课分直播和回放、录播）
        when (customType) {
            1 -> {
                // 课后报告
                handleReportClick(context, contractProductId, curriculumDetail, lessonData)
            }
            2 -> {
                // 班级报告
                handleBjbgReportClick(context, contractProductId, curriculumDetail, lessonData)
            }
            3 -> {
                // 小班课（分直播和回放）
                handleMiniLiveClick(context, contractProductId, curriculumDetail, lessonData)
            }
            4 -> {
                // 录播/回放
                handleRecordClick(context, contractProductId, curriculumDetail, lessonData)
            }
        }
    }

    /**
     * Dispatches on workType only and leaves each status check to the chosen handler. Any workType
     * that is not listed, for example 1 or 20, reaches UpdateInAppStoreHelper.showDialog, so a new
     * type needs its own branch here before it can open a screen.
     */
    fun handleMissionClick(
        context: Context,
        contractProductId: String,
        curriculumDetail: TenCurriculumDetailBO,
        lessonData: TenCurriculumDetailLessonData,
        workDetail: TenCurriculumDetailLessonData.WorkDetail
    ) {
        Log.e("xyh", "handleMissionClick workType: ${workDetail.workType}")
        // 作答任务
        when (workDetail.workType) {
            2 -> {
                // 题库结果页
                handleTikuResultClick(context, contractProductId, curriculumDetail, lessonData, workDetail)
            }
            3 -> { handleKttClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            4 -> { handleShiRenTikuResultClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            5 -> { handleZsggPartClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            6 -> { handleKqyxPartClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            18 -> { handlePhonicsClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            19 -> { handleListeningClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            24 -> { handleWordClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            28 -> { handleListenSpeakClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            35 -> { handleKhlxClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            36 -> { handleTkkhlxClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            37 -> { handleSupInfoClick(context, contractProductId, curriculumDetail, lessonData, workDetail) }

            else -> {
                UpdateInAppStoreHelper.showDialog(context)
            } }
    }

    /**
     * handleCustomClick calls this for customType 1. It needs data.reportDetail to be non-null,
     * since the !! reads throw otherwise. That is a separate field from the classReportDetail used
     * by handleBjbgReportClick. className comes from the curriculum detail and every other
     * argument comes from the lesson.
     */
    fun handleReportClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData

    ) {
        TenReportWebActivity.start(
            context,
            productId,
            detail.className,
            data.courseId,
            data.courseNum,
            data.reportDetail!!.studentReportId,
            data.reportDetail!!.reportUrl
        )
    }

    /**
     * handleCustomClick calls this for customType 4. Entry is allowed when either showLiveEntry or
     * finished is true. For example, showLiveEntry false with finished true still opens the video.
     */
    fun handleRecordClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData

    ) {
        Log.e("xyh", "handleRecordClick: ")
        // 录播
        if (data.showLiveEntry || data.finished) {
            if(data.showLiveEntry) {
                val trackEvent = hashMapOf("SourcePage" to "课次列表")
            }else{
                val trackEvent = hashMapOf("SourcePage" to "课次列表")
            }
            // Both branches of the flag check reach this same call, with classId, courseId,
            // courseNum and videoId from the lesson.
            TenRecordVideoActivity.start(context,
                data.classId,
                data.courseId,
                data.courseNum,
                data.videoId
            )
        } else {
            // This runs only when showLiveEntry and finished are both false.
            XToast.show(context, "课前15分钟开始才能进入课室", null, 0, 1)
        }
    }

    /**
     * handleMissionClick calls this for workType 2. It opens the result screen whatever
     * work.status is, with 14 as the first argument.
     */
    fun handleTikuResultClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {

            // 题库结果页
            TimuTikuAnswerResultActivity.start(
                context,
                14,
                0,
                work.assignmentId.toString(),
                null,
                productId,
                "shiRenKeTang",
                data.courseId,
                "",
                0,
                true
            )

    }

    /**
     * handleMissionClick calls this for workType 36. Statuses 1 and 3 both open TenTKKHLXActivity
     * with true, 0, 0. Only status 3 adds the StudyTaskStatus map built from work.statusString.
     * Status 2 passes just the assignment id to the result screen.
     */
    fun handleTkkhlxClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        when (work.status) {
            2 -> {
                // 答题结果页
                TKKHLXAnswerResultActivity.start(context, work.assignmentId.toString())
            }
            1 -> {
                TenTKKHLXActivity.start(context, work.assignmentId.toString(),
                    true,  0, 0)
            }
            3 -> {
                TenTKKHLXActivity.start(context, work.assignmentId.toString(),
                    true,  0, 0, hashMapOf("StudyTaskStatus" to work.statusString))
            }
            else -> {
                UpdateInAppStoreHelper.showDialog(context)
            }
        }
    }

    /**
     * handleMissionClick calls this for workType 19. The result screen's trailing argument is 2
     * here, while phonics passes 1 and words pass 0. Status 3 is not handled, so it reaches the
     * dialog.
     */
    fun handleListeningClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        when (work.status) {
            2 -> {
                // 结果页
                TenListeningKQYXAnswerResultActivity.start(
                    context,
                    work.assignmentId.toString(),
                    data.courseId,
                    2
                )
            }
            // The answering screen gets 4, the unconverted assignmentId, courseId, true and 0.
            1 -> {
                // 做题页
                TimuSinglePagerActivity.start(
                    context,
                    4,
                    work.assignmentId,
                    data.courseId,
                    true,
                    0
                )
            }
            else -> {
                UpdateInAppStoreHelper.showDialog(context)
            }
        }
    }

    /**
     * handleMissionClick calls this for workType 28. Status 2 opens the statistics screen with the
     * unconverted assignmentId and courseId. Status 3 gets no branch, so it falls through to the
     * dialog.
     */
    fun handleListenSpeakClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        // 听说专题
        when (work.status) {
            2 -> {
                TenListenStatisticsActivity.start(
                    context,
                    work.assignmentId,
                    data.courseId
                )
            }
            1 -> {
                // completePercentage is passed as 0.0 and the assignment id is passed without
                // conversion to a String.
                TenListenSpeakActivity.doingStart(
                    context,
                    work.assignmentId,
                    data.courseId,
                    0.0,
                    hashMapOf("StudyTaskStatus" to work.statusString)
                )
            }
            else -> {
                UpdateInAppStoreHelper.showDialog(context)
            }
        }
    }

    /**
     * handleMissionClick calls this for workType 18. It follows the same 2, then 1, then dialog
     * pattern as handleWordClick, and its result screen gets a trailing 1.
     */
    fun handlePhonicsClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        when (work.status) {
            2 -> {
                TenPhonicsKQYXAnswerResultActivity.start(
                    context,
                    work.assignmentId.toString(),
                    data.courseId,
                    1
                )
            }
            1 -> {
                TenPhonicsActivity.start(
                    context,
                    work.assignmentId.toString(),
                    data.courseId
                )
            }
            else -> {
                UpdateInAppStoreHelper.showDialog(context)
            }
        }
    }

    /**
     * handleMissionClick calls this for workType 5. Compared with handleKqyxPartClick, it passes
     * no "shiRenKeTang" label and no trailing 1, only productId followed by courseId.
     */
    fun handleZsggPartClick(
        context: Context,
        productId: String,
        detail: TenCurriculumDetailBO,
        data: TenCurriculumDetailLessonData,
        work: TenCurriculumDetailLessonData.WorkDetail
    ) {
        // Opens for every status, whatever the work's status.
        TenZSGGPartActivity.start(
            context,
            work.assignmentId,
            data.courseNum,
            work.workType,
            productId,
            data.courseId
        )
    }
}
