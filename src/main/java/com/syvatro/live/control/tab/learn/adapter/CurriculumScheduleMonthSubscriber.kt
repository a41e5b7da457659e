/*
 * Fills one month's day cells with course data from a schedule response. Each cell in infos gets
 * the courses whose courseDate equals its date, and isHasCourse records whether there are any. Set
 * infos and adapter before the response arrives; the adapter is refreshed after every success,
 * even an empty one.
 */
package com.syvatro.live.control.tab.learn.adapter

import com.synolor.common.network.bean.gf.CurriculumScheduleInfo
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber

class CurriculumScheduleMonthSubscriber : BaseGfSubscriber<List<OfflineCourseResp>>() {
    var infos: List<CurriculumScheduleInfo> = mutableListOf()
    var adapter:CurriculumScheduleCalendarAdapter ?=null
    override fun onNewSuccess(dataList: List<OfflineCourseResp>?) {
        if (!dataList.isNullOrEmpty()) {
            for (it1 in infos) {
               val  currentCourseList = dataList.filter { it.courseDate == it1.date }
                it1.isHasCourse = currentCourseList.isNotEmpty()
                it1.currentCourseList = currentCourseList
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * A failure leaves infos and the adapter untouched.
     */
    override fun onNewFailed(errCode: Int, msg: String, data: List<OfflineCourseResp>?, hasShowToast: Boolean) {
    }
}
