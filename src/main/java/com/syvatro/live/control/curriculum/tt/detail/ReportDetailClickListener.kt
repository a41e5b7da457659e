/*
 * On a debounced click of a daily-report row, calls the adapter's onReportClick with the row
 * position and the adapter's whole lessonData, not the row item. Nothing happens while no listener
 * is set.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.view.View

import com.synolor.common.widget.DebouncedClickListener

class ReportDetailClickListener(
    private val adapter: TTDetailLessonAdapter,
    private val holder: TTDetailLessonAdapter.LessonViewHolder,
    private val item: Any,
    private val position: Int
): DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        adapter.onItemClickListener?.onReportClick(position, adapter.lessonData)
    }

}
