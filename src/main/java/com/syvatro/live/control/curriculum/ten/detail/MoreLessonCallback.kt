/*
 * Adapts clicks from a row's inner more grid to the lesson list's LessonItemClickListener, passing
 * position and lesson data through unchanged. Each method reads the adapter's listener at click
 * time, so a listener set after binding still receives clicks, and when none is set the click is
 * dropped.
 */
package com.syvatro.live.control.curriculum.ten.detail

import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData

class MoreLessonCallback(private val adapter: TenCurriculumDetailLessonAdapter) : MoreLessonAdapter.OnMoreItemClickListener {
    /**
     * Each work type callback forwards to one listener method: 24 to detail, 19 to collect, 5 to
     * play, 2 to status, 4 to download, 3 to lock, 6 to item and 18 to share.
     */
    override fun onWorkType24Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonDetailClick(position, lessonData)
    }

    override fun onWorkType19Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonCollectClick(position, lessonData)
    }

    override fun onWorkType5Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonPlayClick(position, lessonData)
    }

    override fun onWorkType2Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonStatusClick(position, lessonData)
    }

    override fun onWorkType4Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonDownloadClick(position, lessonData)
    }

    override fun onWorkType3Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonLockClick(position, lessonData)
    }

    override fun onWorkType6Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonItemClick(position, lessonData)
    }

    override fun onWorkType18Click(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonShareClick(position, lessonData)
    }

    /**
     * Report clicks arrive as onLessonMoreClick, not onStageReportClick, which only
     * StageReportClickListener raises.
     */
    override fun onReportClick(position: Int, lessonData: TenCurriculumDetailLessonData) {
        adapter.onItemClickListener?.onLessonMoreClick(position, lessonData)
    }

    /**
     * The only callback with no position or data, and it maps to onListCollapsed.
     */
    override fun onUnsupportedWorkClick() {
        adapter.onItemClickListener?.onListCollapsed()
    }
}
