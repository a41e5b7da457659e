/*
 * Debounced click handler for a stage report row that forwards its captured position and lesson to
 * onStageReportClick, and does nothing when the adapter has no listener set.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.view.View

import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.widget.DebouncedClickListener

/**
 * 阶段报告列表点击事件处理
 */
class StageReportClickListener(private val adapter: TenCurriculumDetailLessonAdapter, private val position: Int, private val lessonData: TenCurriculumDetailLessonData) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View?) {
        adapter.onItemClickListener?.onStageReportClick(position, lessonData)
    }
}
