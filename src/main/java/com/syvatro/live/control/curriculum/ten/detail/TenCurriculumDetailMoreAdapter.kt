/*
 * Fills a lesson's "more" list, whose entries in moreArrayList are either WorkDetail objects or
 * the integer codes 1 to 4. onBindViewHolder checks each entry's kind and hands it to one of four
 * bind methods, then sets the divider lines. All four bind methods fill one shared row layout by
 * showing or hiding the same views, so each one sets every view it uses. Taps reach
 * mOnItemClickListener: work rows call clickMission, and report, course-status and live-entry rows
 * call clickCustom with their code.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 *  10课程下课程详情中更多条目适配器(任务|报告|等)
 */
class TenCurriculumDetailMoreAdapter(var mLessonData: TenCurriculumDetailLessonData) :
    RecyclerView.Adapter<TenCurriculumDetailMoreAdapter.ViewHolder>() {

    /**
     * Keeps no view references, so every bind method looks up its views again with findViewById on
     * itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Read only when a tap happens, so it can be set after binding; while it is null, taps do
     * nothing.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    /**
     * item子项点击监听器接口
     */
    interface OnItemClickListener {
        /**
         * customType carries the same codes as moreArrayList: 1 for the personal report, 2 for the
         * class report, 3 from the course-status row and 4 from the live-entry row.
         */
        fun clickCustom(lessonData: TenCurriculumDetailLessonData, customType: Int)
        fun clickMission(lessonData: TenCurriculumDetailLessonData, workDetail: TenCurriculumDetailLessonData.WorkDetail)
    }

    override fun getItemCount(): Int {
        // Returning 0 hides every row but leaves moreArrayList as it is. A change to isShowMore
        // only shows on screen after the adapter is notified.
        return if (!mLessonData.isShowMore) {
            0
        } else {
            mLessonData.moreArrayList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every entry kind uses this one layout, and getItemViewType is not overridden, so a
        // recycled row can be rebound as any kind. That is why each bind method resets icons,
        // texts and visibilities.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ten_curriculum_detail_lv_work_more_linear_item, parent, false)
        val viewHolder = ViewHolder(itemView)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mLessonData.moreArrayList[position]
        // 1: 个人报告, 2: 班级报告, 3: 课程状态, 4: 直播入口
        if (data is TenCurriculumDetailLessonData.WorkDetail) {
            bindWorkItem(holder, position, data)
        } else if (data == 1) {
            // Code 1 is only valid while reportDetail is non-null, and code 2 only while
            // classReportDetail is non-null; otherwise the !! throws a NullPointerException.
            bindReportItem(holder, position, mLessonData.reportDetail!!, true)
        } else if (data == 2) {
            bindReportItem(holder, position, mLessonData.classReportDetail!!, false)
        } else if (data == 3) {
            bindCourseStatusItem(holder, position)
        } else if (data == 4) {
            bindShowLiveEntryItem(holder, position)
        }
        // Runs after whichever bind method was chosen, so divider lines follow row position and
        // not row kind.
        updateLineVisibility(holder, position)
    }

    /**
     * 更新条目之间的分割线显示
     */
    fun updateLineVisibility(holder: ViewHolder, position: Int) {
        // With 3 rows, row 0 shows only the bottom line, row 1 shows both and row 2 shows only the
        // top line. With one row, both lines are hidden. The last-row case is checked before
        // position 0, but with more than one row they can never be the same row.
        if (itemCount > 1) {
            when {
                position + 1 == itemCount -> {
                    holder.itemView.findViewById<View>(R.id.mLineTop).visible()
                    holder.itemView.findViewById<View>(R.id.mLineBottom).gone()
                }
                position == 0 -> {
                    holder.itemView.findViewById<View>(R.id.mLineBottom).visible()
                    holder.itemView.findViewById<View>(R.id.mLineTop).gone()
                }
                else -> {
                    holder.itemView.findViewById<View>(R.id.mLineTop).visible()
                    holder.itemView.findViewById<View>(R.id.mLineBottom).visible()
                }
            }
        } else {
            holder.itemView.findViewById<View>(R.id.mLineTop).gone()
            holder.itemView.findViewById<View>(R.id.mLineBottom).gone()
        }
    }

    /**
     * 绑定作业item
     */
    fun bindWorkItem(
        holder: ViewHolder,
        position: Int,
        item: TenCurriculumDetailLessonData.WorkDetail
    ) {
        // The task icon is set on every bind because the workType 37 branch below replaces it;
        // without this reset, a recycled row would keep the other icon.
        holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_task)
        holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = item.workTypeName
        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).visible()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
        // Status 1 shows grey "未完成" (not completed) text. Status 2 swaps the text for the finished
        // icon. Status 3 shows "去重做" (redo) in a warning colour. Any other status depends on
        // workType.
        when (item.status) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未完成"
                holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#8E919E"))
            }
            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.mFinishIv).visible()
                holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "去重做"
                holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#FF6352"))
            }
            else -> {
                // Work type 37 shows progress counts and its own icon. For example, totalCount 5
                // and openCount 2 give "共 5 个，已开放 2 个". Any other work type with an unlisted
                // status shows "不支持" (not supported).
                if (item.workType == 37) {
                    holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                    holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                    holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "共 ${item.totalCount} 个，已开放 ${item.openCount} 个"
                    holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#A075EB"))
                    holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.icon_list_update)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
                    holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
                    holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "不支持"
                    holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#FF6352"))
                }
            }
        }
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The entry is read again from the list by the position captured at bind time, not
                // taken from item. The entry at that position must still be a WorkDetail when the
                // tap happens, or the cast throws a ClassCastException.
                mOnItemClickListener?.clickMission(mLessonData, mLessonData.moreArrayList[position] as TenCurriculumDetailLessonData.WorkDetail)
            }
        })
    }

    /**
     * 绑定报告item
     */
    fun bindReportItem(holder: ViewHolder, position: Int, item: TenCurriculumDetailLessonData.ReportDetail, isPersonal: Boolean) {
        // Report rows share the task row's views and differ only in icon, title and the read-state
        // check.
        holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_report)
        holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = if (isPersonal) "个人报告" else "班级报告"
        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).visible()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
        // Only readFlag 0 counts as unread and shows grey "未查看" (not viewed). Any other value
        // shows the finished icon.
        if (item.readFlag == 0) {
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未查看"
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#8E919E"))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).visible()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        }
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // isPersonal maps back to the list codes: true sends 1 and false sends 2, so the
                // listener can tell the two report rows apart.
                mOnItemClickListener?.clickCustom(mLessonData, if (isPersonal) {
                    1
                } else {
                    2
                })
            }
        })
    }

    /**
     * 绑定线上课
     */
    fun bindShowLiveEntryItem(holder: ViewHolder, position: Int) {
        // context is only needed in the finished branch, to resolve the colour resource for the
        // minor button.
        val context = holder.itemView.context
        // Live and course-status rows reverse what the work and report binds set: the arrow and
        // status views are hidden and the enter button is shown.
        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).visible()
        // showLiveEntry is checked before finished, so when both are true the row shows "进入课室"
        // (enter classroom) and not the playback button. When both are false, it shows the
        // disabled "待上课" (waiting for class) button.
        if (mLessonData.showLiveEntry) {
            holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_live)
            holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "线上课"
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "进入课室"
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.common_sel_btn)
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(Color.WHITE)
        } else if (mLessonData.finished) {
            holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_review)
            holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "回放视频"
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "看回放"
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.common_sel_minor_btn)
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(context.resources.getColor(R.color.common_minor_button_text))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_live)
            holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "线上课"
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "待上课"
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_list_more_btn_dis)
            holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(Color.parseColor("#AAACB6"))
        }
        // Clears any whole-row listener left by a recycled task or report row, so only the enter
        // button reacts to taps.
        holder.itemView.setOnClickListener(null)
        // The button listener is attached in all three branches, so code 4 is sent even when the
        // button has the disabled look. The listener itself must decide what each state allows.
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mOnItemClickListener?.clickCustom(mLessonData, 4)
            }
        })
    }

    /**
     * 绑定课程状态item
     */
    fun bindCourseStatusItem(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).visible()
        // courseStatus 2 shows the enter-classroom button and 3 shows playback. Every other value,
        // including unknown ones, falls through to the waiting state.
        when (mLessonData.courseStatus) {
            //已开课
            2 -> {
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_live)
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "线上课"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "进入课室"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.common_sel_btn)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(Color.WHITE)
            }
            //已结课
            3 -> {
                // Both branches show the same title and button text. showRecordUrl only switches
                // between the active minor button style and the disabled background and colour.
                if (mLessonData.showRecordUrl) {
                    holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_review)
                    holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "回放视频"
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "看回放"
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.common_sel_minor_btn)
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(context.resources.getColor(R.color.common_minor_button_text))
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_review)
                    holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "回放视频"
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "看回放"
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_list_more_btn_dis)
                    holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(Color.parseColor("#AAACB6"))
                }
            }
            //其他状态：待上课
            else -> {
                //线上课
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv).setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_live)
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "线上课"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "待上课"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_list_more_btn_dis)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setTextColor(Color.parseColor("#AAACB6"))
            }
        }
        // As in the live-entry row, the whole-row listener is cleared so that a handler left on a
        // recycled row cannot fire.
        holder.itemView.setOnClickListener(null)
        // The listener is attached for every courseStatus, so code 3 is sent from the waiting and
        // disabled-playback states too. The receiver must check courseStatus and showRecordUrl
        // itself.
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mOnItemClickListener?.clickCustom(mLessonData, 3)
            }
        })
    }
}
