/*
 * Attaches a month's offline courses to the activity's calendar cells by matching courseDate
 * against each cell's date, and flags cells that got any. It then refreshes the grid and rebuilds
 * the checked day's course list. It does the same grouping as the inline subscriber in
 * loadMonthCalendar, but reads activity.calendarDays, and activity must be set before a response
 * arrives.
 */
package com.syvatro.live.control.tab.learn.activity

import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber

class CurriculumScheduleDateSubscriber : BaseGfSubscriber<List<OfflineCourseResp>?>() {
    lateinit var activity: CurriculumScheduleActivity
    override fun onNewSuccess(dataList: List<OfflineCourseResp>?) {
        // A null or empty response leaves the cells untouched, but the grid refresh and the day
        // rebuild still run.
        if (dataList != null && !dataList.isEmpty()) {
            for (curriculumScheduleInfo in activity.calendarDays) {
                val list: MutableList<OfflineCourseResp> = ArrayList()
                for (offlineCourseResp in dataList) {
                    if (offlineCourseResp.courseDate == curriculumScheduleInfo.date) {
                        list.add(offlineCourseResp)
                    }
                }
                curriculumScheduleInfo.setHasCourse(!list.isEmpty())
                curriculumScheduleInfo.currentCourseList = list
            }
        }
        activity.calendarAdapter?.notifyDataSetChanged()
        activity.refreshSelectedDayCourses()
    }

    override fun onNewFailed(errCode: Int, msg: String, data: List<OfflineCourseResp>?, hasShowToast: Boolean) {}

}
