/*
 * Debounced click handler for a work row's show-more area that hands the holder and lesson bound
 * at that moment to toggleShowMore, which flips and animates the expanded state.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.view.View

import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.widget.DebouncedClickListener

class ShowMoreClickListener(private val adapter: TenCurriculumDetailLessonAdapter, private val holder: TenCurriculumDetailLessonAdapter.WorkViewHolder, private val lessonData: TenCurriculumDetailLessonData) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View?) {
        adapter.toggleShowMore(holder, lessonData)
    }
}
