/*
 * Receives the curriculum detail reply for OfflineCourseDetailActivity and drives its screen
 * state. A null body shows the error state with the retry button hidden. A real body is stored on
 * the activity, grouped, and shown as content or as the empty view, and then the header is bound.
 * activity is lateinit, so it must be assigned before any callback fires.
 */
package com.syvatro.live.control.tab.learn.activity

import android.view.View
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailBO
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.syvatro.live.R

class LoadDetailSubscriber  : BaseNewSubscriber<TenCurriculumDetailBO>() {
    lateinit var activity: OfflineCourseDetailActivity
    override fun onNewSuccess(curriculumDetail: TenCurriculumDetailBO?) {
        if (curriculumDetail == null) {
            KLog.e(OfflineCourseDetailActivity.TAG, "detail response null", false)
            activity.showError("暂无排课")
            activity.findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.visibility = View.INVISIBLE
            return
        }

        activity.curriculumDetail = curriculumDetail
        // Grouping changes the lessons in place and runs before the view switch below.
        val lessonList = activity.buildCourseList(activity.curriculumDetail!!)
        if (curriculumDetail.courseList.isNullOrEmpty()) {
            activity.showEmptyView()
        } else {
            activity.showContentView()
        }

        activity.bindCourseInfo()
        activity.onLessonListReady(lessonList)
    }

    override fun onNewFailed(errCode: Int, msg: String, data: TenCurriculumDetailBO?, hasShowToast: Boolean) {
        activity.showError(msg)
    }
}
