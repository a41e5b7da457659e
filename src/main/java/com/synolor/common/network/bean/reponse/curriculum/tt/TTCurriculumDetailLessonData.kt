/*
 * Gson-mapped record of one lesson in a curriculum detail, with course identity, task counters,
 * optional report objects and a list of work items. Fields missing from the JSON keep their
 * initializer values, so nullable members stay null. Companion constants give meaning to the
 * numeric status codes in the nested classes.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt

import com.google.gson.annotations.SerializedName

import com.synolor.framework.marker.Marker

class TTCurriculumDetailLessonData: Marker {
    companion object{
        /**
         * Codes for ReportDetail.workStatus: 0 is unread and 1 is read, as the comment on that
         * field says.
         */
        const val STATUS_STUDY_REPORT_UNREAD = 0
        const val STATUS_STUDY_REPORT_READED = 1
        /**
         * Codes for WorkDetail.status. The values are not unique: WAIT_WATCH and KTFX are both 3,
         * so comparing against either matches the same items. The values 24 and 26 lie outside the
         * 1–7 list documented on status.
         */
        const val STATUS_WORK_DETAIL_UNDO = 1
        const val STATUS_WORK_DETAIL_WAIT_CORRECTION = 2
        const val STATUS_WORK_DETAIL_DDCG = 24
        const val STATUS_WORK_DETAIL_WAIT_WATCH = 3
        const val STATUS_WORK_DETAIL_KTFX = 3
        const val STATUS_WORK_DETAIL_DONE = 4
        const val STATUS_WORK_DETAIL_ZSGG = 5
        const val STATUS_WORK_DETAIL_KQYX = 6
        const val STATUS_WORK_DETAIL_XXBG = 7
        const val STATUS_WORK_DETAIL_ZRPD = 26
    }
    // 课程Id
    @SerializedName("courseId")
    var courseId = ""
    // 课程标题
    @SerializedName("courseName")
    var courseName = ""
    @SerializedName("courseNum")
    var courseNum: Int = 0
    // 课程
    @SerializedName("courseNumStr")
    var courseNumStr = ""

    @SerializedName("finished")
    var finished: Boolean = false
    @SerializedName("finishedTaskNum")
    var finishedTaskNum: Int = 0

    @SerializedName("nextCourse")
    var nextCourse: Boolean = false

    @SerializedName("reportDetail")
    var reportDetail: ReportDetail? = null

    @SerializedName("stageReport")
    var stageReport: Boolean = false

    @SerializedName("stageReportDetail")
    var stageReportDetail: StageReportDetail? = null

    @SerializedName("subjectId")
    var subjectId: String? = null

    @SerializedName("taskNum")
    var taskNum: Int = 0

    /**
     * Null when the response carries no work list, so check it before iterating.
     */
    @SerializedName("workDetailList")
    var workDetailList: ArrayList<WorkDetail>? = null
    /**
     * Created empty for each instance; its elements are typed Any, so readers must check each
     * entry's type.
     */
    val moreArrayList = ArrayList<Any>()

    class WorkDetail: Marker{
        @SerializedName("assignmentId")
        var assignmentId: Int = 0

        @SerializedName("pointNum")
        var pointNum: Int = 0

        // When the JSON omits these fields, workType stays 3 and status stays 1 (not done).
        @SerializedName("workType")
        var workType: Int = 3

        /**
         * 1 未做
         * 2 待批改
         * 3 课堂分享
         * 4 已完成
         * 5 知识概括
         * 6 课前预习
         * 7 学习报告
         */
        @SerializedName("status")
        var status: Int = 1
    }

    /**
     * Holds the same workStatus, reportUrl and studentReportId fields as ReportDetail, plus a
     * report name and a send date.
     */
    class StageReportDetail: Marker{
        @SerializedName("workStatus")
        var workStatus: Int = 0

        @SerializedName("reportName")
        var reportName: String = ""

        @SerializedName("reportUrl")
        var reportUrl: String = ""

        @SerializedName("sendDate")
        var sendDate: String = ""

        @SerializedName("studentReportId")
        var studentReportId: String = ""
    }

    class ReportDetail :Marker{
        //已读1 未读0
        @SerializedName("workStatus")
        var workStatus: Int = 0
        @SerializedName("reportUrl")
        var reportUrl: String = ""

        @SerializedName("studentReportId")
        var studentReportId: String = ""
    }
}
