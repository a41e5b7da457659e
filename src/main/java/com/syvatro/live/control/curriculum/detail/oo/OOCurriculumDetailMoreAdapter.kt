/*
 * Fills a RecyclerView with the extra task rows for the single lesson held in mLessonData, one row
 * per entry of moreArrayList. onBindViewHolder picks one of five bind methods from each entry's
 * CourseTaskType; that method sets the row's icon, title, status badge and click handling on one
 * shared item layout, and then bindDividerLines sets the separators from the row's position. Every
 * tap goes to mOnItemClickListener.clickCustom with the same lesson object and the row's task
 * type. Because holders are recycled, each bind method sets the visibility of each status view it
 * uses.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * 悬浮更多bar
 */
class OOCurriculumDetailMoreAdapter constructor(
    var mLessonData: OOCurriculumContent.NextCourse) : RecyclerView.Adapter<OOCurriculumDetailMoreAdapter.ViewHolder>() {

    /**
     * Caches no child views, so every bind method looks up each child with findViewById on the
     * item view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Callback that the host implements to act on a row; the lesson passed is always mLessonData
     * and the type says which row was tapped.
     */
    interface OnItemClickListener {
        /**
         * 按钮点击事件
         */
        fun clickCustom(lessonData: OOCurriculumContent.NextCourse, customType: OOCurriculumContent.CourseTaskType)
    }
    /**
     * Null until the host sets it; while null, taps run the single-click handlers but report
     * nothing.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Rows exist only while isShowMore is true; for example, three types with isShowMore false
     * give 0 rows and nothing is bound. Changing isShowMore or the list later needs a RecyclerView
     * notify call before the list updates.
     */
    override fun getItemCount(): Int {
        return if (mLessonData.isShowMore) {
            mLessonData.moreArrayList.size
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes moreArrayList directly, so the list must not shrink without
        // notifying the adapter.
        val moreClassItem = mLessonData.moreArrayList[position]

        // Types not matched here fall into else, which sets no icon, text or listener; only the
        // divider step below runs for them.
        when(moreClassItem) {
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_LIVE -> bindLiveStatus(holder)
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_KTFK -> bindFeedback(holder)
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_KHLX -> bindHomework(holder)
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_CTFX -> bindReviewWrong(holder)
            OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_XSJA -> bindCourseware(holder)
            else -> {}
        }

        // Runs after the content bind because separators depend on itemCount, not on the task
        // type.
        bindDividerLines(holder, position)
    }

    /**
     * Builds the wrong-answer practice row. The submitted check is a Boolean, so a null
     * reviewWrong or a false flag both show the grey "未完成" badge.
     */
    fun bindReviewWrong(holder: ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
            .setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_task)
        holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "错题练习"

        // The arrow is shown and the entry button hidden because the whole row, not a button,
        // opens this task.
        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).visible()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
        //作业是否提交 判断状态
        if (mLessonData.reviewWrong?.hasSubmmit == true) {
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).visible()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未完成"
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#8E919E"))
        }

        // Replaces any listener left on a recycled holder, so the row reports only
        // CUSTOM_TYPE_CTFX.
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mOnItemClickListener?.clickCustom(mLessonData, OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_CTFX)
            }
        })
    }

    /**
     * Builds the homework row. Unlike the review row, hasSubmmit is compared with the number 1, so
     * only 1 shows the finish icon; a null homework, 0 or any other value shows "未完成".
     */
    fun bindHomework(holder: ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
            .setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_task)
        holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "温故知新"

        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).visible()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
        //作业是否提交 判断状态
        if (mLessonData.homework?.hasSubmmit == 1) {
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).visible()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未完成"
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#8E919E"))
        }

        // Tapping the row reports CUSTOM_TYPE_KHLX.
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mOnItemClickListener?.clickCustom(mLessonData, OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_KHLX)
            }
        })
    }

    /**
     * Builds the class feedback row.
     */
    fun bindFeedback(holder: ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
            .setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_report)
        holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "课堂反馈"

        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).visible()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()

        // The test is inverted from the homework rows: only an explicit false shows "未查看". A null
        // feedBack gives null == false, which is false, so it shows the finish icon.
        if (mLessonData.feedBack?.feedBackReadStatus == false) {
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).visible()
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).text = "未查看"
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).setTextColor(Color.parseColor("#8E919E"))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.mFinishIv).visible()
            holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        }

        // Tapping the row reports CUSTOM_TYPE_KTFK.
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mOnItemClickListener?.clickCustom(mLessonData, OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_KTFK)
            }
        })
    }

    /**
     * Builds the courseware row, which has no completion state, so both the finish icon and the
     * pending text are hidden.
     */
    fun bindCourseware(holder: ViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
            .setImageResource(R.drawable.classlist_icon_courseware)
        holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "学生教案"

        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).visible()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).gone()
        holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()

        // Tapping the row reports CUSTOM_TYPE_XSJA.
        holder.itemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mOnItemClickListener?.clickCustom(mLessonData, OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_XSJA)
            }
        })
    }
    /**
     * 分割线的绘制
     */
    fun bindDividerLines(holder: ViewHolder, position: Int) {
        // Traced with itemCount 3: position 0 shows the bottom line only, position 1 shows both
        // lines, and position 2 shows the top line only. With a single row, neither line is shown.
        when {
            itemCount > 1 -> {
                when {//最后一条只显示顶部分隔线
                    // The last-row check comes first, but when itemCount is above 1 it can never
                    // match position 0, so the order of these branches does not change the result.
                    position + 1 == itemCount -> {
                        holder.itemView.findViewById<View>(R.id.mLineTop).visible()
                        holder.itemView.findViewById<View>(R.id.mLineBottom).gone()
                    }
                    position == 0 -> {
                        holder.itemView.findViewById<View>(R.id.mLineBottom).visible()
                        holder.itemView.findViewById<View>(R.id.mLineTop).gone()
                    }
                    else ->{//中间条目，上下分隔线都显示
                        holder.itemView.findViewById<View>(R.id.mLineTop).visible()
                        holder.itemView.findViewById<View>(R.id.mLineBottom).visible()
                    }
                }
            }
            else -> {
                holder.itemView.findViewById<View>(R.id.mLineTop).gone()
                holder.itemView.findViewById<View>(R.id.mLineBottom).gone()
            }
        }
    }

    /**
     * Builds the live or replay row. Unlike the other rows, it is entered through the
     * mLiveOrVideoEnterTv button, so the arrow and both status badges are hidden.
     */
    fun bindLiveStatus(holder: ViewHolder) {
        val context = holder.itemView.context
        holder.itemView.findViewById<ImageView>(R.id.mEnterArrowIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mUnDoTv).gone()
        holder.itemView.findViewById<ImageView>(R.id.mFinishIv).gone()
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).visible()
        when {
            // Exact string matches; a null or unrecognised onliveStatus falls to the final "待上课"
            // branch.
            mLessonData.onliveStatus == "RECORDED" -> {//已录制 回放
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
                    .setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_review)
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "回放视频"

                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "看回放"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .setBackgroundResource(R.drawable.common_sel_minor_btn)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                    .setTextColor(context.resources.getColor(R.color.common_minor_button_text))
            }
            // While recording, the replay label is shown with the grey disabled-style background
            // and text colour.
            mLessonData.onliveStatus == "RECORDING" -> {//录制中
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
                    .setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_review)
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "回放视频"

                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv).text = "看回放"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .setBackgroundResource(R.drawable.bg_ten_curriculum_detail_list_more_btn_dis)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .setTextColor(Color.parseColor("#AAACB6"))
            }
            // Only this state uses the primary button style with white text.
            mLessonData.onliveStatus == "ONLIVING" -> {//上课中 进入课室
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
                    .setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_live)
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "线上课"

                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .text = "进入课室"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .setBackgroundResource(R.drawable.common_sel_btn)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .setTextColor(Color.WHITE)
            }
            else ->{//待上课
                holder.itemView.findViewById<ImageView>(R.id.mWorkTypeIv)
                    .setImageResource(R.drawable.ten_curriculum_detail_more_classlist_icon_live)
                holder.itemView.findViewById<TextView>(R.id.mWorkNameTv).text = "线上课"

                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .text = "待上课"
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .setBackgroundResource(R.drawable.bg_ten_curriculum_detail_list_more_btn_dis)
                holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
                        .setTextColor(Color.parseColor("#AAACB6"))
            }
        }
        // Clears the row listener a recycled holder may still carry from another task type;
        // without this, tapping the row area would report that older type.
        holder.itemView.setOnClickListener(null)
        // The button listener is attached in all four states, including the grey-styled ones, so
        // the receiver of CUSTOM_TYPE_LIVE gets taps in every status and must check onliveStatus
        // itself.
        holder.itemView.findViewById<TextView>(R.id.mLiveOrVideoEnterTv)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    mOnItemClickListener?.clickCustom(mLessonData, OOCurriculumContent.CourseTaskType.CUSTOM_TYPE_LIVE)
                }
            })
    }

    /**
     * getItemViewType is not overridden, so every row type shares this one layout, and the bind
     * methods switch content by visibility. Passing parent with attachToRoot false lets the layout
     * params resolve while RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val converView = LayoutInflater.from(parent.context)
            .inflate(R.layout.oo_rv_item_curriculum_detail_more, parent, false)
        return ViewHolder(converView)
    }
}
