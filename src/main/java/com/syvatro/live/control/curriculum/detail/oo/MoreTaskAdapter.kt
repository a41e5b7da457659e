/*
 * Shows a course's extra tasks as tiles in a grid, one tile per entry of the course's
 * moreArrayList. Each tile's text, red dot, text color and background come from the task type. For
 * wrong-question review and feedback they also depend on whether the course marks them as
 * submitted or read. Taps are debounced and routed by the same task type to one of four
 * OnTaskClickListener callbacks, and each of the three known types passes the whole course. The
 * course can be swapped with setCourse, after which the caller must call notifyDataSetChanged, as
 * OOCurriculumDetailAdapter does when it reuses a row.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent.CourseTaskType
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

/**
 * Takes the course at construction so getItemCount works before setCourse is ever called.
 */
class MoreTaskAdapter(private val context: Context, lessonData: OOCurriculumContent.NextCourse) : RecyclerView.Adapter<MoreTaskAdapter.MoreTaskViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; taps before that are ignored because every call
     * goes through a safe call.
     */
    private var onItemClickListener: OnTaskClickListener? = null
    private var course: OOCurriculumContent.NextCourse = lessonData
    fun setOnItemClickListener(listener: OnTaskClickListener) {
        this.onItemClickListener = listener
    }
    /**
     * Only replaces the course; nothing is redrawn until the caller notifies the adapter.
     */
    fun setCourse(data: OOCurriculumContent.NextCourse) {
        this.course = data
    }
    override fun getItemCount(): Int {
        // CollectionsUtil.isEmpty covers a null or empty list, giving 0 tiles; a list holding XSJA
        // and CTFX gives 2.
        return if (CollectionsUtil.isEmpty(course.moreArrayList)) 0 else course.moreArrayList.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreTaskViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_course_detail_more, parent, false)
        return MoreTaskViewHolder(view)
    }
    override fun onBindViewHolder(holder: MoreTaskViewHolder, position: Int) {
        // Every branch below sets the text, dot visibility, text color and card background, so a
        // recycled tile never keeps the look of the task it showed before.
        val moreData = course.moreArrayList[position]
        when (moreData) {
            CourseTaskType.CUSTOM_TYPE_XSJA -> {
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setText("学生教案")
                holder.itemView.findViewById<View>(R.id.mStatusIcon).visibility = View.INVISIBLE
                // Hands the same view and visibility to VdsAgent; each branch does this right
                // after setting visibility so both stay in step.
                VdsAgent.onSetViewVisibility(holder.itemView.findViewById<View>(R.id.mStatusIcon), View.INVISIBLE)
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(Color.parseColor("#956CDE"))
                holder.itemView.findViewById<FrameLayout>(R.id.mCardLayout).setBackgroundResource(R.drawable.bg_curriculum_task_enable)
            }
            CourseTaskType.CUSTOM_TYPE_CTFX -> {
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setText("错题复习")
                // The red dot stays until the review is submitted. A null reviewWrong counts
                // as not submitted, because null == true is false. Submitted shows purple text on
                // the enabled background, otherwise grey text on a flat fill.
                val reviewIconVisibility = if (course.reviewWrong?.hasSubmmit == true) View.INVISIBLE else View.VISIBLE
                holder.itemView.findViewById<View>(R.id.mStatusIcon).visibility = reviewIconVisibility
                VdsAgent.onSetViewVisibility(holder.itemView.findViewById<View>(R.id.mStatusIcon), reviewIconVisibility)
                holder.itemView.findViewById<View>(R.id.mStatusIcon).setBackgroundResource(R.drawable.bg_course_task_red_dot)
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(Color.parseColor(if (course.reviewWrong?.hasSubmmit == true) "#956CDE" else "#8E919E"))
                if (course.reviewWrong?.hasSubmmit == true) {
                    holder.itemView.findViewById<FrameLayout>(R.id.mCardLayout).setBackgroundResource(R.drawable.bg_curriculum_task_enable)
                } else {
                    holder.itemView.findViewById<FrameLayout>(R.id.mCardLayout).setBackgroundColor(Color.parseColor("#FAFAFC"))
                }
            }
            CourseTaskType.CUSTOM_TYPE_KTFK -> {
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setText("课堂反馈")
                // Same rule for feedback: the dot and grey style stay until
                // feedBackReadStatus is true. A null feedback counts as unread.
                val feedBackIconVisibility = if (course.feedBack?.feedBackReadStatus == true) View.INVISIBLE else View.VISIBLE
                holder.itemView.findViewById<View>(R.id.mStatusIcon).visibility = feedBackIconVisibility
                VdsAgent.onSetViewVisibility(holder.itemView.findViewById<View>(R.id.mStatusIcon), feedBackIconVisibility)
                holder.itemView.findViewById<View>(R.id.mStatusIcon).setBackgroundResource(R.drawable.bg_course_task_feedback_red_dot)
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(Color.parseColor(if (course.feedBack?.feedBackReadStatus == true) "#956CDE" else "#8E919E"))
                if (course.feedBack?.feedBackReadStatus == true) {
                    holder.itemView.findViewById<FrameLayout>(R.id.mCardLayout).setBackgroundResource(R.drawable.bg_curriculum_task_enable)
                } else {
                    holder.itemView.findViewById<FrameLayout>(R.id.mCardLayout).setBackgroundColor(Color.parseColor("#FAFAFC"))
                }
            }
            else -> {
                // Unknown types get a blank label and the enabled look with no dot, which still
                // clears whatever a recycled tile showed.
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setText("")
                holder.itemView.findViewById<View>(R.id.mStatusIcon).visibility = View.INVISIBLE
                VdsAgent.onSetViewVisibility(holder.itemView.findViewById<View>(R.id.mStatusIcon), View.INVISIBLE)
                holder.itemView.findViewById<TextView>(R.id.mContentTv).setTextColor(Color.parseColor("#956CDE"))
                holder.itemView.findViewById<FrameLayout>(R.id.mCardLayout).setBackgroundResource(R.drawable.bg_curriculum_task_enable)
            }
        }

        // Each bind sets a fresh listener, replacing the one from the tile's previous position.
        holder.itemView.findViewById<FrameLayout>(R.id.mCardLayout).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The type is read again at tap time, from whatever course is set then, at the
                // position captured when this tile was bound.
                when (course.moreArrayList[position]) {
                    CourseTaskType.CUSTOM_TYPE_XSJA -> {
                        onItemClickListener?.onLessonPlanClicked(course)
                    }
                    CourseTaskType.CUSTOM_TYPE_CTFX -> {
                        onItemClickListener?.onReviewWrongClicked(course)
                    }
                    CourseTaskType.CUSTOM_TYPE_KTFK -> {
                        onItemClickListener?.onFeedBackClicked(course)
                    }
                    else -> {
                        onItemClickListener?.onOtherItemClicked()
                    }
                }
            }
        })
    }

    class MoreTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each known task type has its own callback that receives the whole course rather than the
     * task, and any other type goes to onOtherItemClicked with no arguments.
     */
    interface OnTaskClickListener {
        // 查看教案
        fun onLessonPlanClicked(lessonData: OOCurriculumContent.NextCourse)
        // 错题复习
        fun onReviewWrongClicked(lessonData: OOCurriculumContent.NextCourse)
        // 查看反馈
        fun onFeedBackClicked(lessonData: OOCurriculumContent.NextCourse)
        fun onOtherItemClicked()
    }
}
