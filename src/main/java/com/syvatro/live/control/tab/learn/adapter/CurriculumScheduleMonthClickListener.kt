/*
 * Handles taps on one month's day grid on its own, outside the paging adapter. Cells from a
 * neighbouring month page through the owner's listener. Any other cell becomes the single checked
 * cell, and the courses for its date go to onCurrenDate with offset. infos, yearAndMonth and owner
 * are lateinit and must be set before the first tap, or reading them throws.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.text.TextUtils
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.CurriculumScheduleInfo
import com.synolor.common.network.bean.response.gf.OfflineCourseResp

class CurriculumScheduleMonthClickListener():CommomRvBindingAdapter.OnItemClickListener{


    lateinit var infos:List<CurriculumScheduleInfo>
    lateinit var yearAndMonth:String
    lateinit var owner: CurriculumScheduleCalendarVpAdapter
    /**
     * Optional; when it is null the checked flags still change but nothing redraws.
     */
    var adapter:CurriculumScheduleCalendarAdapter ?=null
    // Month offset from this month, passed on with the day's courses.
    var offset = 0

    override fun onItemClick(view: View, position: Int) {
        if (infos[position].isPrev) {
            owner.checkedChangeListener?.onPrev(yearAndMonth)
            return
        }
        if (infos[position].isNext) {
            owner.checkedChangeListener?.onNext(yearAndMonth)
            return
        }

        infos.forEachIndexed { index, it ->
            it.isChecked = index == position
        }
        adapter?.notifyDataSetChanged()
        // Collects the checked cells; after the loop above this is at most the tapped one.
        val list = mutableListOf<CurriculumScheduleInfo>()
        val currentCourseList = mutableListOf<OfflineCourseResp>()
        //当前选择的天
        for (mutableList in infos) {
            if (mutableList.isChecked){
                list.add(mutableList)
            }
        }
        if (list.isEmpty()) return
        val date = list[0].date

        if (TextUtils.isEmpty(date)) return

        // Every cell that shares the chosen date adds its courses.
        for (it in infos) {
            if (it.date == date) {
                if (!it.currentCourseList.isNullOrEmpty()) {
                    currentCourseList.addAll(it.currentCourseList!!)
                }
            }
        }
        // Reads the owner's current listener at tap time, so it follows later
        // setOnItemClickListener calls.
        owner.checkedChangeListener?.onCurrenDate(currentCourseList, offset)
    }

}
