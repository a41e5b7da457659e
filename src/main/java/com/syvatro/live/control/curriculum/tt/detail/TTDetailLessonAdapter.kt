/*
 * Fills each row of a lesson-detail list from one shared TTCurriculumDetailLessonData, choosing
 * the background, title and completion badge from the row item's runtime type and its numeric
 * codes. Every bind first restores the default visibility of the title, container and update text.
 * Then the WorkDetail or ReportDetail branch restyles the row and attaches a debounced click
 * listener. Those listeners read onItemClickListener at click time and forward the row position
 * plus the whole lessonData, so callers wire one listener on the adapter, not on rows. The holder
 * caches nothing, so every view is looked up by id on each bind.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.syvatro.live.R
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible

/**
 * Binds the rows of lessonData.moreArrayList in order. Each row is styled as a work item or a
 * daily report, depending on its runtime type.
 */
class TTDetailLessonAdapter(
    val context: Context,
    val lessonData: TTCurriculumDetailLessonData
): RecyclerView.Adapter<TTDetailLessonAdapter.LessonViewHolder>() {

    /**
     * Assigned by the caller; row listeners use a safe call on it, so while it is null, clicks do
     * nothing, and a later assignment takes effect without rebinding.
     */
    var onItemClickListener: OnLessonItemClickListener? = null

    override fun getItemCount(): Int {
        // Returns 0 when CollectionsUtil.isEmpty reports the list empty, otherwise its size;
        // onBindViewHolder relies on this bound when indexing moreArrayList.
        return if (CollectionsUtil.isEmpty(lessonData.moreArrayList)) 0 else lessonData.moreArrayList.size
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        // RecyclerView only passes positions below getItemCount, so this index is in range as long
        // as the list is not changed without a notify call.
        val item = lessonData.moreArrayList[position]
        // Recycled rows may still carry the fallback layout, which hides the title and container
        // and shows the update text; these three calls restore the defaults before any branch
        // restyles the row.
        holder.itemView.findViewById<TextView>(R.id.mDetailName).visible()
        holder.itemView.findViewById<LinearLayout>(R.id.mContainer).visible()
        holder.itemView.findViewById<TextView>(R.id.mUpdateText).gone()
        // Known workType codes set a background and title; any other code, for example 7, gets the
        // "other" background and shows only the update text.
        if (item is TTCurriculumDetailLessonData.WorkDetail) {
            // 作业详情
            when (item.workType) {
                // 随堂
                3 -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.mRootLayout)
                        .setBackgroundResource(R.drawable.bg_live_task_study)
                    val detailName = holder.itemView.findViewById<TextView>(R.id.mDetailName)
                    detailName.text =
                        context.resources.getString(R.string.live_lesson_dialog_task_study)
                }
                // 点播
                24 -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.mRootLayout)
                        .setBackgroundResource(R.drawable.bg_tt_lesson_curriculum_review)
                    val detailName = holder.itemView.findViewById<TextView>(R.id.mDetailName)
                    detailName.text =
                        context.resources.getString(R.string.live_lesson_dialog_task_point_study)
                }
                // 报告
                26 -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.mRootLayout)
                        .setBackgroundResource(R.drawable.bg_tt_lesson_curriculum_review)
                    val detailName = holder.itemView.findViewById<TextView>(R.id.mDetailName)
                    detailName.text =
                        context.resources.getString(R.string.live_lesson_dialog_task_report)
                }
                // 复习
                5 -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.mRootLayout)
                        .setBackgroundResource(R.drawable.bg_tt_lesson_curriculum_review)
                    val detailName = holder.itemView.findViewById<TextView>(R.id.mDetailName)
                    detailName.text =
                        context.resources.getString(R.string.live_lesson_dialog_task_review)
                }
                6 -> {
                    holder.itemView.findViewById<FrameLayout>(R.id.mRootLayout)
                        .setBackgroundResource(R.drawable.bg_live_lesson_classwork_updata)
                    val detailName = holder.itemView.findViewById<TextView>(R.id.mDetailName)
                    detailName.text =
                        context.resources.getString(R.string.live_lesson_dialog_task_classwork_update)
                }
                else -> {
                    // The fallback undoes the reset above, so this row shows mUpdateText in place
                    // of the title and container.
                    holder.itemView.findViewById<FrameLayout>(R.id.mRootLayout)
                        .setBackgroundResource(R.drawable.bg_tt_lesson_curriculum_other)
                    holder.itemView.findViewById<TextView>(R.id.mDetailName)
                        .gone()
                    holder.itemView.findViewById<LinearLayout>(R.id.mContainer)
                        .gone()
                    holder.itemView.findViewById<TextView>(R.id.mUpdateText)
                        .visible()
                }
            }
            // 任务完成状态
            val mFinishStatusTv = holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv)
            // The safe cast yields null when the parent does not use LinearLayout params; every
            // margin change below is then skipped, while text and icons are still set.
            val layoutParams = (mFinishStatusTv.layoutParams as? LinearLayout.LayoutParams)
            // Statuses 2, 3 and 4 all count as finished. For example, status 3 shows the finished
            // icon and text and hides the point count, while status 0 or 1 falls to the unfinished
            // branch.
            if (item.status == 4 || item.status == 3 || item.status == 2) {
                // 已完成
                holder.itemView.findViewById<ImageView>(R.id.mFinishXPointIcon).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).text = context.resources.getString(R.string.live_task_finish)
                // Reassigning the modified params is what makes the view apply the new margin;
                // changing the field alone does not request a new layout.
                layoutParams?.apply {
                    marginEnd = context.resources.getDimension(R.dimen.size_5).toInt()
                    holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv)
                        .layoutParams = this
                }

                holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visibility = View.GONE
            } else {
                // 未完成
                holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).text = context.resources.getString(R.string.live_task_no_finish)
                holder.itemView.findViewById<ImageView>(R.id.mFinishXPointIcon).visibility = View.GONE
                // An unfinished task with points, for example pointNum 5, keeps the size_5 margin
                // and shows the icon plus live_task_x_point formatted with 5. With pointNum 0 or
                // less, the margin drops to 0 and both point views are hidden, so the status text
                // sits flush.
                if (item.pointNum > 0) {
                    layoutParams?.apply {
                        marginEnd = context.resources.getDimension(R.dimen.size_5).toInt()
                        holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv)
                            .layoutParams = this
                    }
                    holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).text =
                        context.resources.getString(R.string.live_task_x_point, item.pointNum)
                } else {
                    layoutParams?.apply {
                        marginEnd = 0
                        holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv)
                            .layoutParams = this
                    }
                    holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visibility = View.GONE
                }
            }
            // The listener captures this item and position at bind time, and the row is rebound
            // before it is clicked again after a change.
            holder.itemView.setOnClickListener(WorkDetailClickListener(this, item, holder, position))
        }
        // Daily-report rows never show points: the point count and unfinished-point icon are
        // hidden up front, and only the finished icon depends on workStatus.
        if (item is TTCurriculumDetailLessonData.ReportDetail) {
            // 报告
            holder.itemView.findViewById<FrameLayout>(R.id.mRootLayout)
                .setBackgroundResource(R.drawable.bg_live_task_report)
            val detailName = holder.itemView.findViewById<TextView>(R.id.mDetailName)
            detailName.text =
                context.resources.getString(R.string.live_lesson_dialog_task_lesson_daily_report)
            holder.itemView.findViewById<TextView>(R.id.mXPointNumTv).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.mNoFinishXPointIcon).visibility = View.GONE

            val mFinishStatusTv = holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv)
            val layoutParams = (mFinishStatusTv.layoutParams as? LinearLayout.LayoutParams)

            // Only workStatus 1 counts as done here; any other value, for example 0, shows the
            // live_task_no_look text with no icon and a zero end margin.
            if (item.workStatus == 1) {
                layoutParams?.apply {
                    marginEnd = context.resources.getDimension(R.dimen.size_5).toInt()
                    holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv)
                        .layoutParams = this
                }

                // 已完成
                holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).text = context.resources.getString(R.string.live_task_finish)
                holder.itemView.findViewById<ImageView>(R.id.mFinishXPointIcon).visibility = View.VISIBLE
            } else {
                layoutParams?.apply {
                    marginEnd = 0
                    holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv)
                        .layoutParams = this
                }

                holder.itemView.findViewById<TextView>(R.id.mFinishStatusTv).text = context.resources.getString(R.string.live_task_no_look)
                holder.itemView.findViewById<ImageView>(R.id.mFinishXPointIcon).visibility = View.GONE
            }
            // Unlike work rows, a report row always routes to onReportClick, whatever its fields
            // hold.
            holder.itemView.setOnClickListener(ReportDetailClickListener(this, holder, item, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; inflating it into
        // the parent here would give the view a parent before RecyclerView adds it.
        return LessonViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.tt_curriculum_detail_rv_item, parent, false))
    }

    /**
     * Holds no view references, so onBindViewHolder resolves each child with findViewById on every
     * bind.
     */
    class LessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each callback receives the clicked row position and the adapter's entire lessonData, so
     * implementers index moreArrayList themselves to reach the row item.
     */
    interface OnLessonItemClickListener {
        fun onWorkClick(position: Int, data: TTCurriculumDetailLessonData)
        fun onUpdateClick(position: Int, data: TTCurriculumDetailLessonData)
        fun onTaskClick(position: Int, data: TTCurriculumDetailLessonData)
        fun onPointTaskClick(position: Int, data: TTCurriculumDetailLessonData)
        fun onReportClick(position: Int, data: TTCurriculumDetailLessonData)
        fun onReviewClick(position: Int, data: TTCurriculumDetailLessonData)
    }
}
