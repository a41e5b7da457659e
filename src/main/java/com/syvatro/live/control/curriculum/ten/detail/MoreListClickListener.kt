/*
 * Routes taps from the lesson adapter's expanded list to the detail activity. Seven of the
 * callbacks pass the position and data straight to handleMoreRvItemClick. The download and status
 * taps open the answer result screen for the work entry at that position. The stage report tap
 * opens the report web page, and collapsing the list only shows a toast.
 */
package com.syvatro.live.control.curriculum.ten.detail

import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity
import com.syvatro.live.control.webreport.stage.TenStageReportWebActivity

class MoreListClickListener(private val activity: TenCurriculumDetailActivity) : TenCurriculumDetailLessonAdapter.LessonItemClickListener{
    override fun onLessonPlayClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        activity.handleMoreRvItemClick(position, data)
    }

    override fun onLessonDownloadClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        // Uses position as an index into moreArrayList, so it must lie within that list. An entry
        // that isn't a WorkDetail, or one with no assignmentId, passes a null id. This differs
        // from onLessonStatusClick only in the first argument, 15 versus 14.
        TimuTikuAnswerResultActivity.start(activity, 15, 0, (data.moreArrayList[position] as? TenCurriculumDetailLessonData.WorkDetail)?.assignmentId?.toString(), null,
            activity.mCurriculumId, "shiRenKeTang",data.courseId)
    }

    override fun onLessonShareClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        activity.handleMoreRvItemClick(position, data)
    }

    override fun onLessonCollectClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        activity.handleMoreRvItemClick(position, data)
    }

    override fun onLessonDetailClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        activity.handleMoreRvItemClick(position, data)
    }

    override fun onStageReportClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        // If there is no stage report detail, the URL and report id become empty strings, while
        // the report name may stay null.
        TenStageReportWebActivity.start(activity,data.stageReportDetail?.reportUrl?:"",data.stageReportDetail?.reportName,data.stageReportDetail?.reportId?:"",activity.mCurriculumId)
    }

    override fun onLessonItemClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        activity.handleMoreRvItemClick(position, data)
    }

    override fun onLessonLockClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        activity.handleMoreRvItemClick(position, data)
    }

    override fun onLessonStatusClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        TimuTikuAnswerResultActivity.start(activity, 14, 0, (data.moreArrayList[position] as? TenCurriculumDetailLessonData.WorkDetail)?.assignmentId?.toString(), null,
            activity.mCurriculumId, "shiRenKeTang",data.courseId)
    }

    override fun onLessonMoreClick(
        position: Int,
        data: TenCurriculumDetailLessonData
    ) {
        activity.handleMoreRvItemClick(position, data)
    }

    override fun onListCollapsed() {
        // Only tells the user that the list was collapsed; the activity is not called.
        ToastUtils.showToastWithDefaultOffset(activity, activity.resources.getString(R.string.collapsed), null, 0, 1)
    }

}
