/*
 * A lesson entry in a course detail, read from JSON by Gson, with nested types for its homework
 * items, personal and class reports and a stage report. Every constructor parameter has a default,
 * so Kotlin also generates a no-argument constructor, and absent JSON keys leave these defaults in
 * place. The companion's integer constants give meaning to raw Int fields such as courseStatus,
 * teachModel and a homework's status. The body properties hold state set on the instance after
 * parsing.
 */
package com.synolor.common.network.bean.response.curriculum.ten

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 十岁课程小节详情数据。
 */
data class TenCurriculumDetailLessonData(
        @SerializedName("classId")
        val classId: String = "",
        @SerializedName("courseId")
        val courseId: String = "",
        @SerializedName("courseNum")
        val courseNum: Int = 0,
        @SerializedName("courseNumStr")
        val courseNumStr: String = "",
        @SerializedName("courseStatus")
        val courseStatus: Int = 0,
        @SerializedName("courseTime")
        val courseTime: String = "",
        @SerializedName("courseTitle")
        val courseTitle: String = "",
        @SerializedName("finished")
        val finished: Boolean = false,
        @SerializedName("finishedTaskNum")
        val finishedTaskNum: Int = 0,
        @SerializedName("latestCourse")
        val latestCourse: Boolean = false,
        @SerializedName("showLiveEntry")
        val showLiveEntry: Boolean = false,
        @SerializedName("showRecordUrl")
        val showRecordUrl: Boolean = false,
        @SerializedName("taskNum")
        val taskNum: Int = 0,
        @SerializedName("teachModel")
        val teachModel: Int = 1,
        @SerializedName("teachModelName")
        val teachModelName: String = "",
        @SerializedName("videoId")
        val videoId: String = "",
        @SerializedName("workDetailList")
        val workDetailList: ArrayList<WorkDetail>? = null,
        @SerializedName("reportDetail")
        val reportDetail: ReportDetail? = null,
        @SerializedName("classReportDetail")
        val classReportDetail: ReportDetail? = null,
        // 阶段测：为 true 时这一节是阶段报告，只有 stageReportDetail，没有作业与报告
        @SerializedName("stageReport")
        val stageReport: Boolean? = false,
        @SerializedName("stageReportDetail")
        val stageReportDetail: StageReportDetail? = null,


) : IGsonBean {

    // Declared in the body, so it is excluded from equals, hashCode, copy and toString; it starts
    // false for every instance.
    var isShowMore: Boolean = false

    /**
     * 阶段报告
     */
    data class StageReportDetail(
            @SerializedName("reportId")
            val reportId: String = "",
            @SerializedName("reportName")
            val reportName: String = "",
            @SerializedName("reportUrl")
            val reportUrl: String = "",
            @SerializedName("createDate")
            val createDate: String = "",
            @SerializedName("readStatus")
            val readStatus: Int? = 1
    ) : IGsonBean

    // One homework item of the lesson. status is nullable and defaults to WORK_STATUS_UNDO when
    // the key is absent.
    data class WorkDetail(
            @SerializedName("workType")
            val workType: Int = 0,
            @SerializedName("workTypeName")
            val workTypeName: String = "",
            @SerializedName("assignmentId")
            val assignmentId: Int = 0,
            @SerializedName("status")
            val status: Int? = WORK_STATUS_UNDO,
            @SerializedName("totalCount")
            val totalCount: Int? = 0,
            @SerializedName("openCount")
            val openCount: Int? = 0
    ) : IGsonBean {
        /**
         * Computed on every read from status. For example, status 3 yields the redo label, while
         * null or any value outside 1 to 3 yields an empty string.
         */
        val statusString: String
            get() = when (status) {
                WORK_STATUS_UNDO -> "去完成"
                WORK_STATUS_DONE -> "已完成"
                WORK_STATUS_BACK -> "去重做"
                else -> ""
            }
    }

    /**
     * 报告详情
     */
    data class ReportDetail(
            @SerializedName("readFlag")
            val readFlag: Int = 0,
            @SerializedName("reportUrl")
            val reportUrl: String = "",
            @SerializedName("shareContent")
            val shareContent: String = "",
            @SerializedName("studentReportId")
            val studentReportId: String = ""
    ) : IGsonBean


    // Plain Int constants; nothing in the data classes checks that parsed fields hold one of these
    // values.
    companion object {


        // 课程状态
        const val COURSE_STATUS_READY = 1 // 课程未开始
        const val COURSE_STATUS_PLAYING = 2 // 课程开课中
        const val COURSE_STATUS_END = 3 // 已结课

        //教师模式
        const val TEACHER_MODEL_OFFLINE = 1 //线下模式
        const val TEACHER_MODEL_MINI_LIVE = 2//微直播模式
        const val TEACHER_MODEL_RECORD = 3//视频模式
        const val TEACHER_MODEL_ANSWER = 4//答疑模式

        //课程作业的类型

        const val WORK_TYPE_RMC = 2
        /**
         * Work type codes are not contiguous (2, 3, 4, 5, 6, 18, 19, 24, 28, 35, 36, 37), so they
         * cannot serve as indices or ranges.
         */
        const val WORK_TYPE_CMC = 4
        const val WORK_TYPE_KTFX = 3
        const val WORK_TYPE_ZSGG = 5
        const val WORK_TYPE_KQYX = 6
        const val WORK_TYPE_TLJJ = 19
        const val WORK_TYPE_YBXL = 18
        const val WORK_TYPE_DCZZ = 24
        const val WORK_TYPE_TSMK = 28
        const val WORK_TYPE_BCZL = 37
        const val WORK_TYPE_KHLX = 35
        const val WORK_TYPE_TKKHLX = 36

        //课程作业的状态类型
        const val WORK_STATUS_UNDO = 1 //未做完
        /**
         * statusString matches only these three values.
         */
        const val WORK_STATUS_DONE = 2 //已完成
        const val WORK_STATUS_BACK = 3 //退回重做


        //报告是否已读
        const val REPORT_STATUS_UNREAD = 0
        /**
         * readStatus in StageReportDetail defaults to 1, the same number as REPORT_STATUS_READ.
         */
        const val REPORT_STATUS_READ = 1


        /**
         * The values 1 to 4 are grouped by the MiniLiveCourseStatus annotation below.
         */
        const val CUSTOM_TYPE_PERSONAL_REPORT = 1
        const val CUSTOM_TYPE_CLASS_REPORT = 2
        const val CUSTOM_TYPE_MINI_LIVE_ENTRY = 3//直播信息
        const val CUSTOM_TYPE_RECORD_ENTRY = 4

        /**
         * SOURCE retention limits this to lint checks at compile time. The teachModel field is not
         * annotated with it, and its default of 1 equals TEACHER_MODEL_OFFLINE.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(TEACHER_MODEL_OFFLINE, TEACHER_MODEL_MINI_LIVE, TEACHER_MODEL_RECORD, TEACHER_MODEL_ANSWER)
        annotation class TeachModel

        /**
         * Accepts only the four CUSTOM_TYPE_ constants.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(CUSTOM_TYPE_PERSONAL_REPORT, CUSTOM_TYPE_CLASS_REPORT, CUSTOM_TYPE_MINI_LIVE_ENTRY, CUSTOM_TYPE_RECORD_ENTRY)
        annotation class MiniLiveCourseStatus

    }

    // Holds Any, so items of different types can share it. The reference is fixed, but its
    // contents change in place, and it is excluded from equals and copy.
    val moreArrayList = arrayListOf<Any>()

    /**
     * "更多"RecyclerView 的高度
     */
    var moreRecyclerViewHeight: Int = 0

}
