/*
 * Receives the course's accumulated study time, stores it on the detail activity, and then loads
 * the course list with the same load mode, so the list request always follows a successful time
 * request. On failure, it stops the load-more spinner and shows the full failure state only when
 * no courses are held; otherwise it shows a toast.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOStatisticsTime
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

//本期课程学习累计时长
class StatisticsTimeCallback(private val activity: OOCurriculumDetailActivity,
                             private val loadMode: Int) :
    ApiSubscriber<OOStatisticsTime>() {
    override fun onSuccess(ooStatisticsTime: OOStatisticsTime) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.statisticsTime = ooStatisticsTime
            activity.loadCourseList(loadMode)
        }
    }

    override fun onFailed(errorCode: Int, errorMessage: String,
                          netErrorShown: Boolean) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.findViewById<XListView>(R.id.mListView).stopLoadMore()
            if (activity.nextCourses.isNullOrEmpty()) {
                activity.showLoadFailed()
            } else {
                ToastUtils.showToastResId(activity, R.string.crouton_loaded_failed, null, 0, 1)
            }
        }
    }
}
