/*
 * Lists one day's courses. Each row gets the full courseList, plus the live course whose
 * miniClassCourseId matches its own, or null if none matches.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.StudentLiveCourseResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemCurriculumScheduleCourseBinding

class CurriculumScheduleCourseAdapter(context: Context, dataList: List<OfflineCourseResp>,
                                      val courseList:List<OfflineCourseResp>,
                                      val liveCourseList:List<StudentLiveCourseResp>
) : CommomRvBindingAdapter<OfflineCourseResp, ItemCurriculumScheduleCourseBinding>(context, dataList) {

    override fun getItemLayoutId() = R.layout.item_curriculum_schedule_course


    /**
     * Runs for each row as it is bound, so the live-course search is repeated on every bind.
     */
    override fun fillData(binding: ItemCurriculumScheduleCourseBinding, position: Int, itemData: OfflineCourseResp) {
        binding.mTodayCourseItemView.setCourseList(courseList)
        val miniClassCourseId = itemData.miniClassCourseId
        val findLiveCourse = findLiveCourse(miniClassCourseId)
        binding.mTodayCourseItemView.setData(itemData, findLiveCourse)
    }

    //找到对应的直播课
    fun findLiveCourse(miniClassCourseId: String): StudentLiveCourseResp? {
        // Linear search that returns the first live course with an equal miniClassCourseId; an
        // empty list or no match yields null.
        if (liveCourseList.size>0) {
            for (it in liveCourseList.indices) {
                if (liveCourseList[it].miniClassCourseId == miniClassCourseId) {
                    return liveCourseList[it]
                }
            }
        }

        return null
    }

}
