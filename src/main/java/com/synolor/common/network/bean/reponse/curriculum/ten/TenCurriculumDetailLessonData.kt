/*
 * Describes one lesson of a course from JSON: its id, title and times, task counts, an optional
 * stage report, an optional study report and a list of WorkDetail tasks. Besides the keyed fields
 * it carries moreRecyclerViewHeight, isShowMore and moreArrayList, which have no @SerializedName
 * key and start at zero, false and empty. The companion constants name the integer codes found in
 * WorkDetail.workType, WorkDetail.status, ReportDetail.readFlag and StageReportDetail.readStatus.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten

import com.google.gson.annotations.SerializedName
import com.synolor.framework.marker.Marker

class TenCurriculumDetailLessonData : Marker {
    /**
     * These codes come from separate numeric spaces that overlap, so each must be compared only
     * with its own field. For example, 2 is STATUS_WORK_DETAIL_DONE for WorkDetail.status but
     * STATUS_WORK_DETAIL_RMC for WorkDetail.workType.
     */
    companion object {
        ///任务：未完成
        const val STATUS_WORK_DETAIL_UNDO = 1
        ///任务：已完成
        const val STATUS_WORK_DETAIL_DONE = 2
        ///作业类型:  ktfx课堂分析 3   rmc燃脉丛 2   cmc晨脉丛 4  zsgg 知识干货 5   kqyx 课前引航 6    xxbg小小报告 7
        const val STATUS_WORK_DETAIL_KTFX = 3
        const val STATUS_WORK_DETAIL_RMC = 2
        const val STATUS_WORK_DETAIL_CMC = 4
        const val STATUS_WORK_DETAIL_ZSGG = 5
        /**
         * WorkDetail.workType defaults to 6, STATUS_WORK_DETAIL_KQYX, when the key is missing from
         * the JSON.
         */
        const val STATUS_WORK_DETAIL_KQYX = 6
        const val STATUS_WORK_DETAIL_XXBG = 7
        /**
         * After the run from 2 to 7, the work type codes jump to 18, 19 and 24, so the set of work
         * types is not one contiguous range.
         */
        const val STATUS_WORK_DETAIL_TLJJ = 19 //老师推荐
        const val STATUS_WORK_DETAIL_DCZZ = 24 //督促作业
        const val STATUS_WORK_DETAIL_YBXL = 18 //小班学练

        //学习报告：未读 、 已读
        const val STATUS_STUDY_REPORT_UNREAD = 0
        /**
         * Study reports count from 0: ReportDetail.readFlag starts at 0,
         * STATUS_STUDY_REPORT_UNREAD. Stage reports count from 1, so the two read flags cannot
         * share one check.
         */
        const val STATUS_STUDY_REPORT_READED = 1

        //阶段报告：未看 、 已看
        const val STATUS_STAGE_REPORT_NO_WATCH = 1
        /**
         * StageReportDetail.readStatus defaults to 1, STATUS_STAGE_REPORT_NO_WATCH, and
         * WorkDetail.status defaults to 1, STATUS_WORK_DETAIL_UNDO, so a missing key reads as
         * unseen or unfinished.
         */
        const val STATUS_STAGE_REPORT_WATCHED = 2
    }

    /**
     * 课程id
     */
    @SerializedName("courseId")
    var courseId: String = ""

    /**
     * 课程序号
     */
    @SerializedName("courseNumStr")
    var courseNumStr: String = ""

    /**
     * //课程名
     */
    @SerializedName("courseTitle")
    var courseTitle: String = ""

    /**
     * //时间
     */
    @SerializedName("date")
    var date: String = ""

    /**
     * 更多任务列表的高度
     */
    var moreRecyclerViewHeight: Int = 0

    /**
     * 开始时间
     */
    @SerializedName("timeStartAt")
    var timeStartAt: String = ""

    /**
     * 结束时间
     */
    @SerializedName("timeEndAt")
    var timeEndAt: String = ""

    /**
     * 是否是阶段报告
     */
    @SerializedName("stageReport")
    var stageReport: Boolean? = false

    /**
     * 是否显示下节课程规划的按钮
     */
    @SerializedName("nextCourse")
    var nextCourse: Boolean? = false

    /**
     * 是否完成当前课程
     */
    @SerializedName("finished")
    var finished: Boolean? = false

    /**
     * 任务数量
     */
    @SerializedName("taskNum")
    var taskNum: Int = 0

    /**
     * 已完成任务数量
     */
    @SerializedName("finishedTaskNum")
    var finishedTaskNum: Int = 0

    /**
     * 课程数量
     */
    @SerializedName("courseNum")
    var courseNum: Int = 0

    /**
     * 阶段报告
     */
    @SerializedName("stageReportDetail")
    var stageReportDetail: StageReportDetail? = null


    /**
     * 学习报告 studentReportId
     */
    @SerializedName("reportDetail")
    var reportDetail: ReportDetail? = null

    /**
     * 任务列表
     */
    @SerializedName("workDetailList")
    var workDetailList: ArrayList<WorkDetail>? = null
    /**
     * 是否显示更多本次的任务
     */
    var isShowMore = false

    /**
     * 更多本次的任务
     */
    var moreArrayList = ArrayList<Any>()

    /**
     * 阶段报告对象
     */
    class StageReportDetail : Marker {
        /**
         * 报告id
         */
        @SerializedName("reportId")
        var reportId: String = ""

        /**
         * 阶段报告名称
         */
        @SerializedName("reportName")
        var reportName: String = ""

        /**
         * 阶段报告url
         */
        @SerializedName("reportUrl")
        var reportUrl: String = ""

        /**
         * 阶段报告时间
         */
        @SerializedName("createDate")
        var createDate: String = ""

        /**
         * 阶段报告 是否查看 1, 未查看，2 查看了
         */
        @SerializedName("readStatus")
        var readStatus: Int? = 1
    }

    /**
     * 任务
     */
    class WorkDetail : Marker {
        /**
         * 作业类型 2,rmc燃脉丛,3,ktfx课堂分析,4,cmc晨脉丛,5,zsgg 知识干货,6,kqyx课前引航,
         * 7,xxbg小小报告,18,YBXL小班学练,19,TLJJ老师推荐,24,DCZZ督促作业
         */
        @SerializedName("workType")
        var workType: Int = 6

        /**
         * 状态，  1  未完成，2 已完成
         */
        @SerializedName("status")
        var status: Int? = 1

        /**
         * assignmentId
         */
        @SerializedName("assignmentId")
        var assignmentId: Int = 0

        /**
         * 作业名称
         */
        @SerializedName("workTypeName")
        var workTypeName: String = ""
    }

    /**
     * 学习报告
     */
    class ReportDetail : Marker {
        //是否已读 0 未读 1 已读
        @SerializedName("readFlag")
        var readFlag: Int? = 0

        //学习报告地址
        @SerializedName("reportUrl")
        var reportUrl: String = ""

        //reportId
        @SerializedName("studentReportId")
        var studentReportId: String = ""
    }
}
