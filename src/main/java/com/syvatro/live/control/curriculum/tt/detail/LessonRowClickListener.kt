/*
 * Forwards a click on a lesson row to the adapter's lesson click callback, with the row's position
 * and the lesson captured when this listener was built.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.view.View
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.widget.DebouncedClickListener

class LessonRowClickListener(private val adapter: TTCurriculumDetailAdapter,
                               private val viewHolder: TTCurriculumDetailAdapter.LessonViewHolder,
                               private val lessonData: TTCurriculumDetailLessonData) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View?) {
        // The position is read from the holder at click time, and nothing happens while no
        // callback is set.
        adapter.onItemClickListener?.onLessonItemClick(viewHolder.position, lessonData)
    }
}
