/*
 * Routes taps on entries of the user's course list to the matching screens. handleItemClick uses
 * the card's classType to pick a detail page. The four entry handlers each launch a live room or
 * recorded video straight from the card's class id and its nextCourse fields. Nothing is shared
 * between calls; each handler takes the caller's Context and passes it to the chosen screen's
 * start call.
 */
package com.syvatro.live.control.curriculum.mine

import android.content.Context

import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.update.UpdateInAppStoreHelper
import com.syvatro.live.control.agoralive.entry.AgoraLiveEntryActivity
import com.syvatro.live.control.curriculum.detail.oo.OOCurriculumDetailActivity
import com.syvatro.live.control.curriculum.live.detail.LiveCurriculumDetailActivity
import com.syvatro.live.control.curriculum.live.liveroom.LiveVideoActivity
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumDetailActivity
import com.syvatro.live.control.curriculum.ten.recordvideo.TenRecordVideoActivity
import com.syvatro.live.control.curriculum.tt.detail.TTCurriculumDetailActivity

object MyCurriculumAction {

    fun handleItemClick(context: Context, curriculumBO: MyCurriculum?) {
        val maps = HashMap<String, String>()
        // The subject is set from the card before the null check, so for a null card this call
        // receives null for both values.
        GrowingIOSource.setSourceSubject(curriculumBO?.subjectId, curriculumBO?.subjectName)
        maps["XuexiNodeName"] = "课程卡片"

        GrowingIOSource.setSourceSubject(curriculumBO?.subjectId, curriculumBO?.subjectName)
        // A null card opens no screen and returns silently.
        if (curriculumBO == null) {
            return
        }
        // open the detail page matching the class type
        when(curriculumBO.classType) {
            // Types 1 and 9 pass the nullable fields through unchanged, whereas the branches for
            // types 2, 3 and 10 replace a null id with an empty string.
            1,
            9 -> {
                OOCurriculumDetailActivity.start(context,
                        curriculumBO.classId,
                        curriculumBO.className,
                        curriculumBO.subjectId,
                        curriculumBO.gradeId
                )
            }
            2 -> {
                TTCurriculumDetailActivity.start(context, curriculumBO.classId ?: "",
                        curriculumBO.classTwoId ?: "")
            }
            // Unlike type 2, this passes classId as both ids.
            3 -> {
                TTCurriculumDetailActivity.start(context, curriculumBO.classId ?: "",
                        curriculumBO.classId ?: "")
            }
            // For example, classType 7 opens TenCurriculumDetailActivity with classId as its only
            // argument.
            4,
            5,
            7,
            8 -> {
                TenCurriculumDetailActivity.start(context, curriculumBO.classId)
            }
            6 -> {
                // Type 6 is keyed by contractProductId rather than by classId.
                LiveCurriculumDetailActivity.start(context, curriculumBO.contractProductId)
            }
            // Same call as type 3.
            10 -> {
                TTCurriculumDetailActivity.start(context, curriculumBO.classId ?: "",
                    curriculumBO.classId ?: "")
            }
            else -> {
                // Any unmatched classType, for example 11, shows the UpdateInAppStoreHelper dialog
                // instead of a detail page.
                UpdateInAppStoreHelper.showDialog(context)
            }
        }
    }

    fun handleLiveEntryClick(context: Context, curriculum: MyCurriculum) {
        val maps = HashMap<String, String>()
        maps["SourcePage"] = "班级列表"
        // When nextCourse is null, the course id falls back to "" and both the course number and
        // the main class id fall back to 0.
        LiveVideoActivity.start(context,
                curriculum.classId, curriculum.nextCourse?.courseId ?: "",
                curriculum.nextCourse?.courseNum ?: 0,
                curriculum.nextCourse?.mainClassId?.toInt() ?: 0,
                curriculum.contractProductId)
    }

    fun handleOOLiveEntryClick(context: Context, curriculum: MyCurriculum) {
        val maps = HashMap<String, String>()
        maps["SourcePage"] = "班级列表"

            // The card's own classType goes into AppJudgeParams, and the outer two slots are null.
            val params = AgoraLiveJudgeParams(null,
                    AgoraLiveJudgeParams.AppJudgeParams(curriculum.classId, curriculum.classType),
                    null)
            AgoraLiveEntryActivity.startFromApp(context, params)
    }

    fun handleTenMiniLiveEntryClick(context: Context, curriculum: MyCurriculum) {
        val maps = HashMap<String, String>()
        maps["SourcePage"] = "班级列表"

        // Here the type is fixed at 5 whatever the card's classType is, and a missing course
        // number becomes 0.
        val params = AgoraLiveJudgeParams(null, AgoraLiveJudgeParams.AppJudgeParams(
                curriculum.classId ?: "",
                5,
                curriculum.nextCourse?.courseNum ?: 0), null)
        AgoraLiveEntryActivity.startFromApp(context, params)
    }

    fun handleTenRecordEntryClick(context: Context, curriculum: MyCurriculum) {
        val maps = HashMap<String, String>()
        maps["SourcePage"] = "班级列表"

        // Each nextCourse field falls back separately: both ids become "" and the course number
        // becomes 0.
        TenRecordVideoActivity.start(context, curriculum.classId ?: "",
                curriculum.nextCourse?.courseId ?: "",
                curriculum.nextCourse?.courseNum ?: 0,
                curriculum.nextCourse?.videoId ?: "")
    }

}
