/*
 * Holds a class-reminder payload that Gson builds from JSON, with one nullable slot for each
 * course kind, each filled from its serialized key; a key that is missing or null in the JSON
 * leaves that slot null.
 */
package com.synolor.common.network.bean.response.curriculum.minlive

import com.google.gson.annotations.SerializedName
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO
import com.synolor.common.network.bean.response.curriculum.mine.MyMiniLiveCurriculumBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeOOLiveBO
import com.synolor.common.network.bean.response.curriculum.mine.NoticeTenRecordBO
import com.synolor.framework.network.bean.IGsonBean

/**
 * Nothing here makes the four slots exclusive, so callers must null-check each one, and any number
 * of them may be set.
 */
data class CourseRemindDialogBO(
        //大型班课直播数据（提醒上课）
        @SerializedName("bigLiveCurriculum")
        val bigLiveCurriculum: LiveCurriculumDetailBO.LiveLessonBO?,
        //小班直播数据（提醒上课）
        @SerializedName("miniLiveCurriculum")
        val miniLiveCurriculum: MyMiniLiveCurriculumBO?,
        //十节理录播上课提醒
        @SerializedName("recordVideoCurriculum")
        val recordVideoCurriculum: NoticeTenRecordBO?,
        //一对一、乐响上课提醒
        @SerializedName("xhOneCurriculum")
        val xhOneCurriculum: NoticeOOLiveBO?
) : IGsonBean {

}
