/*
 * Handles an Rx response carrying a day's course list. On a 200 code it appends the courses to the
 * activity's dayCourses. It then updates the count label, shows either the course list or the
 * empty-state tips view, and refreshes the course adapter. The activity field must be set before
 * the observer receives anything.
 */
package com.syvatro.live.control.tab.learn.activity

import android.view.View
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.syvatro.live.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CourseByDateObserver : Observer<ApiGfGsonBean<MutableList<OfflineCourseResp>>> {
    lateinit var activity: CurriculumScheduleActivity
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ApiGfGsonBean<MutableList<OfflineCourseResp>>) {
        if (t.code == 200) {
            val list = t.data
            // Appends without clearing, so a caller that replaces the day's list must clear
            // dayCourses first; a non-200 code adds nothing but still updates the views below.
            if (list != null && !list.isEmpty()) activity.dayCourses.addAll(list)
        }
        activity.mDataBinding.tvCourseNum.setText("" + activity.dayCourses.size)
        if (activity.dayCourses.size > 0) {
            activity.mDataBinding.mRvCourse.visibility = View.VISIBLE
            activity.mDataBinding.mCommonTipsView.visibility = View.GONE
        } else {
            activity.mDataBinding.mRvCourse.visibility = View.GONE
            activity.mDataBinding.mCommonTipsView.visibility = View.VISIBLE
            activity.mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, "学生当日无课程", "")
        }
        activity.courseAdapter?.notifyDataSetChanged()
    }

    /**
     * Errors hide the list and show the tips view without calling setData on it.
     */
    override fun onError(e: Throwable) {
        activity.mDataBinding.mRvCourse.visibility = View.GONE
        activity.mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        activity.mDataBinding.tvCourseNum.setText("0")
    }

    override fun onComplete() {}
}
