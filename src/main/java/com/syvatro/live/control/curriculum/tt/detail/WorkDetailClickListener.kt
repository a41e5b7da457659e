/*
 * Routes a debounced click on a work row to the adapter listener callback that matches the item's
 * workType: 3 goes to onWorkClick, 5 to onReviewClick, 26 to onTaskClick, 6 to onUpdateClick and
 * 24 to onPointTaskClick. Each callback gets the row position and the adapter's whole lessonData.
 * Any other workType shows an error toast instead, matching the adapter's fallback styling for
 * unlisted codes.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.view.View

import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class WorkDetailClickListener(
    private val adapter: TTDetailLessonAdapter,
    private val item: Any,
    private val holder: TTDetailLessonAdapter.LessonViewHolder,
    private val position: Int
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        // The cast throws if item is not a WorkDetail; the adapter only builds this listener
        // inside its WorkDetail branch.
        when((item as TTCurriculumDetailLessonData.WorkDetail).workType) {
            3 -> {  // 随堂任务
                adapter.onItemClickListener?.onWorkClick(position, adapter.lessonData)
            }
            5 -> {  // 课上点评 课上复习
                adapter.onItemClickListener?.onReviewClick(position, adapter.lessonData)
            }
            26 -> {  // 每日报告
                adapter.onItemClickListener?.onTaskClick(position, adapter.lessonData)
            }
            6 -> {   // 课后作业更新时间
                adapter.onItemClickListener?.onUpdateClick(position, adapter.lessonData)
            }
            24 -> {  // 点播
                adapter.onItemClickListener?.onPointTaskClick(position, adapter.lessonData)
            }
            else -> {
                // Reached for the same unlisted codes that the adapter styles with the "other"
                // background, so those rows give feedback instead of calling any listener.
                ToastUtils.showToastWithDefaultOffset(adapter.context,
                    adapter.context.resources.getString(R.string.live_lesson_dialog_task_error), null, 0, 1)
            }
        }
    }

}
