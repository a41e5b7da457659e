/*
 * Handles the lesson-list response that follows a successful detail request, publishing the detail
 * data and header, then either the empty state or a prepared list. For each lesson it rebuilds the
 * extra items (work entries, then the report) and precomputes the height of their three-column
 * grid. Lessons that were expanded in the previous list stay expanded in the new one, matched by
 * courseId.
 */
package com.syvatro.live.control.curriculum.ten.detail

import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCurriculumDetailData
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.syvatro.live.R
import kotlin.math.ceil

class LessonListSubscriber(private val activity: TenCurriculumDetailActivity,
                           private val detailData : TenCurriculumDetailData) : ApiSubscriber<ArrayList<TenCurriculumDetailLessonData>>() {

    override fun onSuccess(data: ArrayList<TenCurriculumDetailLessonData>) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.detailData = detailData
            activity.bindHeaderData()
            if (CollectionsUtil.isEmpty(data)) {
                activity.lessonList = data
                activity.updateLessonList()
                activity.showEmptyLessons()
            } else {
                data.forEach {
                    // Cleared so the list holds only what this pass adds; the order built here,
                    // work items then report, is the order handleMoreRvItemClick indexes into.
                    it.moreArrayList.clear()
                    if (it.stageReport != true) { // 阶段测不添加作业和报告
                        it.workDetailList?.let { list ->
                            it.moreArrayList.addAll(list)
                        }
                        it.reportDetail?.let { reportDetail ->
                            it.moreArrayList.add(reportDetail)
                        }
                    }
                    if (!CollectionsUtil.isEmpty(it.moreArrayList)) {
                        // The row count is the item count divided by 3 and rounded up, times one
                        // item's size, plus the base_padding_8 dimension; e.g. 4 items give 2
                        // rows, so 2 × item size + padding, then rounded up to whole pixels below.
                        val moreRecyclerViewHeight =
                            ceil((it.moreArrayList.size.toDouble() / 3)).toInt() * activity.resources.getDimension(
                                R.dimen.base_ten_curriculum_detail_more_rv_item_size
                            ) + activity.resources.getDimension(R.dimen.base_padding_8)
                        it.moreRecyclerViewHeight = ceil(moreRecyclerViewHeight.toDouble()).toInt()
                    }
                }

                // 保留之前已展开课次的展开状态
                var index = 0
                // Reads the old list still held by the activity, so this must run before
                // lessonList is replaced; only the first new lesson with a matching courseId is
                // marked, and lessons absent from the new data lose their expanded state.
                for (lesson in activity.lessonList) {
                    if (lesson.isShowMore) {
                        index = 0
                        while (index < data.size) {
                            if (data[index].courseId == lesson.courseId) {
                                data[index].isShowMore = true
                                index++
                                break
                            }
                            index++
                        }
                    }
                }

                activity.lessonList = data
                activity.updateLessonList()
                activity.showLessonList()
            }
        }
    }

    override fun onFailed(errorCode: Int, errorMsg: String?, netErrorShown: Boolean) {
        activity.showLoadFailure()
    }
}
