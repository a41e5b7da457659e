/*
 * Gson-mapped detail for one lesson: course identity and task progress, plus optional nested beans
 * for the stage report, the in-class report, the homework list and the replay video. Each field is
 * filled from the JSON key named in its SerializedName. A missing key leaves the Kotlin default,
 * but an explicit JSON null can still be set into a non-null String field because Gson writes
 * fields reflectively. The companion constants are the status codes that WorkDetail.status and
 * VideoDetail.status carry.
 */
package com.synolor.common.network.bean.response.curriculum.tt

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

class TTCurriculumDetailLessonData : IGsonBean {

    companion object {
        const val STATUS_STUDY_REPORT_UNREAD = 0
        const val STATUS_STUDY_REPORT_READED = 1

        const val STATUS_WORK_DETAIL_UNDO = 1
        const val STATUS_WORK_DETAIL_WAIT_CORRECTION = 2
        const val STATUS_WORK_DETAIL_WAIT_WATCH = 3
        /**
         * KTFX shares 3 with WAIT_WATCH, and RESUBMIT shares 5 with ZSGG, so a status value alone
         * cannot tell those pairs apart.
         */
        const val STATUS_WORK_DETAIL_KTFX = 3
        const val STATUS_WORK_DETAIL_DONE = 4
        const val STATUS_WORK_DETAIL_ZSGG = 5
        const val STATUS_WORK_DETAIL_RESUBMIT = 5
        const val STATUS_WORK_DETAIL_KQYX = 6
        const val STATUS_WORK_DETAIL_XXBG = 7
        const val STATUS_WORK_DETAIL_ZRPD = 26
        const val STATUS_WORK_DETAIL_DCCG = 24
        const val VIDEO_STATUS_UNOPEN = 1//未开启
        const val VIDEO_STATUS_HAS_VIDEO = 2//有录播
        const val VIDEO_STATUS_NO_VIDEO = 4//无录播
    }

    //课程名字
    @SerializedName("courseName")
    var courseName: String = ""

    @SerializedName("courseId")
    var courseId: String = ""

    @SerializedName("subjectId")
    var subjectId: String? = null

    @SerializedName("courseNum") // 第几课
    var courseNum: Int = 0

    @SerializedName("courseNumStr")
    var courseNumStr: String = ""

    @SerializedName("taskNum") // 完成的 /%d
    var taskNum: Int = 0

    @SerializedName("finishedTaskNum") // 完成的 %d/
    var finishedTaskNum: Int = 0

    @SerializedName("courseTime") // 上课时间
    var courseTime: String? = null

    /**
     * This field has no SerializedName, so Gson matches it by its field name; each instance starts
     * with its own empty list of Any.
     */
    val moreArrayList = ArrayList<Any>()

    //是否刷新列表
    @SerializedName("finished")
    var finished = false

    //刷新之后是否有下一课
    @SerializedName("nextCourse")
    var nextCourse = false

    @SerializedName("stageReport")
    var stageReport = false

    //阶段报告详情信息
    @SerializedName("stageReportDetail")
    var stageReportDetail: StageReportDetail? = null

    //课上报告详情信息
    @SerializedName("reportDetail")
    var reportDetail: ReportDetail? = null

    //作业详情
    @SerializedName("workDetailList")
    var workDetailList: ArrayList<WorkDetail>? = null

    @SerializedName("videoDetail")
    var videoDetail: VideoDetail? = null

    //阶段报告详情
    class StageReportDetail : IGsonBean {

        @SerializedName("workStatus")
        var workStatus: Int = 0
        //阶段报告名字
        @SerializedName("reportName")
        var reportName: String = ""

        @SerializedName("reportUrl")
        var reportUrl: String = ""

        //发送日期
        @SerializedName("sendDate")
        var sendDate: String = ""

        @SerializedName("studentReportId")
        var studentReportId: String = ""

        @SerializedName("shareContent")
        var shareContent: String = ""
    }

    //课上报告详情
    class ReportDetail : IGsonBean {

        /**
         * 课上报告状态    0未读   1已读
         */
        @SerializedName("workStatus")
        var workStatus: Int = 0

        //课上报告链接
        @SerializedName("reportUrl")
        var reportUrl: String = ""

        //课上报告ID
        @SerializedName("studentReportId")
        var studentReportId: String = ""

        @SerializedName("shareContent")
        var shareContent: String = ""
    }

    //作业详情
    class WorkDetail : IGsonBean {

        /**
         * Stays 3 when the JSON has no workType key.
         */
        @SerializedName("workType") // 作业类型
        var workType = 3


        /** 作业状态，见 STATUS_WORK_DETAIL_* */
        @SerializedName("status")
        var status = STATUS_WORK_DETAIL_UNDO

        @SerializedName("assignmentId")
        var assignmentId: Int = 0

        /** 分数 */
        @SerializedName("pointNum")
        var pointNum: Int = 0

        /**
         * Maps the code passed in, not this item's status field: 1 gives 去完成, 2 to 4 give 已完成, 5
         * gives 去补交, and any other code, such as 6 or 24, falls through to an empty string.
         */
        fun getStateString(status: Int): String {
            var result = ""
            when (status) {
                1 -> {
                    result = "去完成"
                }
                2, 3, 4 -> {
                    result = "已完成"
                }
                5 -> {
                    result = "去补交"
                }
            }
            return result
        }
    }

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call; a
     * missing status therefore stays 1, which equals VIDEO_STATUS_UNOPEN.
     */
    data class VideoDetail(

            @SerializedName("status") //回放状态
            val status: Int = 1,
            @SerializedName("videoId") //回放videoId
            val videoId: String = ""


    ) : IGsonBean
}
