/*
 * Feeds a ListView with a curriculum's lessons and draws each item as a stage report row or a
 * lesson row, chosen by the item's stageReport flag. setLessonData supplies the header data and
 * the list but does not notify, so the caller must refresh the list after calling it. getView
 * reuses a recycled view only when its tag holds a holder of the needed kind. The matching bind
 * method then fills that view from the list, using the holder's position. The first lesson row
 * also carries a header with the class name, teachers and date. Row clicks go through
 * LessonRowClickListener and StageReportClickListener to the registered OnItemClickListener.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.reponse.curriculum.tt.TTCurriculumDetailData
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.syvatro.live.R
import com.syvatro.live.animation2.SubjectResources

class TTCurriculumDetailAdapter(private val context: Context): BaseAdapter() {

    /**
     * The list is held by reference, not copied, so the adapter reads whatever the caller's list
     * holds at draw time. It stays empty until setLessonData is called, which gives zero rows.
     */
    private var lessonListData: ArrayList<TTCurriculumDetailLessonData> = arrayListOf()
    /**
     * Holds the header data for the first lesson row and the subject that sets colors and icons.
     * When it is null, the header shows placeholder teachers and hides the date.
     */
    private var curriculumDetailData: TTCurriculumDetailData? = null

    /**
     * Left internal so the row click listeners can call it; while it is null, clicks are ignored.
     */
    internal var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getCount(): Int {
        return lessonListData.size
    }

    override fun getItem(position: Int): TTCurriculumDetailLessonData {
        return lessonListData[position]
    }

    /**
     * Ids are just positions, so an item's id changes whenever the list is reordered or replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Swaps both references without calling notifyDataSetChanged, so the list only redraws once
     * the caller triggers it.
     */
    fun setLessonData(data: TTCurriculumDetailData?, lessonListData: ArrayList<TTCurriculumDetailLessonData>) {
        this.curriculumDetailData = data
        this.lessonListData = lessonListData
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val lessonData = lessonListData[position]
        if (lessonData.stageReport) {
            val viewHolder: StageReportViewHolder
            // The adapter keeps the default single view type, so ListView can pass back a view of
            // the other row kind. The tag check inflates a fresh view in that case instead of
            // casting the wrong holder.
            if (convertView == null || convertView.tag !is StageReportViewHolder) {
                val view = LayoutInflater.from(context).inflate(R.layout.tt_item_lesson_stage_report, parent, false)
                viewHolder = StageReportViewHolder(view, position)
                view.tag = viewHolder
            } else {
                viewHolder = convertView.tag as StageReportViewHolder
                // A recycled holder takes the new position, so the bind step and later clicks
                // refer to this row.
                viewHolder.position = position
            }
            bindStageReportViewHolder(viewHolder)
            return viewHolder.itemView
        } else {
            val viewHolder: LessonViewHolder
            if (convertView == null || convertView.tag !is LessonViewHolder) {
                val view = LayoutInflater.from(context).inflate(R.layout.tt_item_lesson, parent, false)
                viewHolder = LessonViewHolder(view, position)
                view.tag = viewHolder
            } else {
                viewHolder = convertView.tag as LessonViewHolder
                viewHolder.position = position
            }
            bindLessonViewHolder(viewHolder)
            return viewHolder.itemView
        }
    }

    private fun bindLessonViewHolder(viewHolder: LessonViewHolder) {
        val position = viewHolder.position
        // Only position 0 gets the header and the larger top margin, so if position 0 is a stage
        // report row, no header is shown at all. Each branch sets both the margin and the header
        // visibility, because a recycled view may still carry the other state.
        if (position == 0) {
            val mLessonLayout = viewHolder.itemView.findViewById<FrameLayout>(R.id.mLessonLayout)
            val mLayoutParams = mLessonLayout.layoutParams as LinearLayout.LayoutParams
            mLayoutParams.topMargin =
                context.resources.getDimension(R.dimen.tt_margin_24dp).toInt()
            val mCurriculumDetailLayout = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.mCurriculumDetailLayout)
            mCurriculumDetailLayout.visibility = View.VISIBLE
            val mTitleTv = viewHolder.itemView.findViewById<TextView>(R.id.mTitleTv)
            mTitleTv.text = curriculumDetailData?.className
            if (curriculumDetailData != null) {
                val mainTeacherNameTv = viewHolder.itemView.findViewById<TextView>(R.id.mainTeacherNameTv)
                // TextUtils.isEmpty treats null and "" alike, so a missing name shows the tt_none
                // text.
                val teacherName = if (TextUtils.isEmpty(curriculumDetailData?.teacherName))
                    context.getString(R.string.tt_none) else curriculumDetailData?.teacherName!!
                mainTeacherNameTv.text = context.getString(R.string.tt_curriculum_main_teacher_xx, teacherName)

                val mHelpTeacherNameTv = viewHolder.itemView.findViewById<TextView>(R.id.mHelpTeacherNameTv)
                val teacherTwoName = if (TextUtils.isEmpty(curriculumDetailData?.teacherTwoName))
                    context.getString(R.string.tt_none) else curriculumDetailData?.teacherTwoName!!
                mHelpTeacherNameTv.text = context.getString(R.string.tt_curriculum_help_teacher_xx, teacherTwoName)

                // The text color follows the subject name of the header data.
                SubjectResources.setSubjectTextColor(
                    viewHolder.itemView.findViewById<TextView>(R.id.mCurriculumTimeTv), curriculumDetailData?.subjectName)
                val mCurriculumTimeTv = viewHolder.itemView.findViewById<TextView>(R.id.mCurriculumTimeTv)
                // The date line is hidden when the date is null or empty.
                mCurriculumTimeTv.visibility = if (TextUtils.isEmpty(curriculumDetailData?.date)) View.GONE else View.VISIBLE
                mCurriculumTimeTv.text = curriculumDetailData?.date
            } else {
                val mainTeacherNameTv = viewHolder.itemView.findViewById<TextView>(R.id.mainTeacherNameTv)
                mainTeacherNameTv.text = context.getString(R.string.tt_curriculum_main_teacher_xx, context.getString(R.string.tt_none))

                val mHelpTeacherNameTv = viewHolder.itemView.findViewById<TextView>(R.id.mHelpTeacherNameTv)
                mHelpTeacherNameTv.text = context.getString(R.string.tt_curriculum_help_teacher_xx, context.getString(R.string.tt_none))

                val mCurriculumTimeTv = viewHolder.itemView.findViewById<TextView>(R.id.mCurriculumTimeTv)
                mCurriculumTimeTv.visibility = View.GONE
            }
        } else {
            // Non-header rows get the smaller margin and a hidden header, which undoes what a
            // recycled first row left behind.
            val mLessonLayout = viewHolder.itemView.findViewById<FrameLayout>(R.id.mLessonLayout)
            val mLayoutParams = mLessonLayout.layoutParams as LinearLayout.LayoutParams
            mLayoutParams.topMargin =
                    context.resources.getDimension(R.dimen.tt_margin_20dp).toInt()
            val mCurriculumDetailLayout = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.mCurriculumDetailLayout)
            mCurriculumDetailLayout.visibility = View.GONE
        }
        val lessonData = lessonListData[viewHolder.position]

        val mLessonNameTv = viewHolder.itemView.findViewById<TextView>(R.id.mLessonNameTv)
        // An empty or null course name becomes "", so the formatted title never contains the word
        // null.
        mLessonNameTv.text = context.resources.getString(R.string.tt_item_lesson_name_xxx,
            lessonData.courseNumStr, if (TextUtils.isEmpty(lessonData.courseName)) "" else lessonData.courseName)
        val mStudyProgressBar = viewHolder.itemView.findViewById<ProgressBar>(R.id.mStudyProgressBar)
        SubjectResources.setSubjectProgressDrawable(mStudyProgressBar, curriculumDetailData?.subjectName)
        // A new listener is set on each bind and replaces the one from the view's earlier use, so
        // a click carries this bind's lesson.
        viewHolder.itemView.findViewById<FrameLayout>(R.id.mLessonLayout).setOnClickListener(LessonRowClickListener(this, viewHolder, lessonData))

        // A lesson that is neither next nor finished is drawn locked, with gray text, no progress
        // bar and the wait-unlock icon. Otherwise the row is drawn active, and the branch below
        // splits on whether it has tasks.
        if (!lessonData.nextCourse && !lessonData.finished) { // 未开始
            val mSelectIcon = viewHolder.itemView.findViewById<ImageView>(R.id.mSelectIcon)
            mSelectIcon.visibility = View.GONE
            val mLessonNameTv = viewHolder.itemView.findViewById<TextView>(R.id.mLessonNameTv)
            mLessonNameTv.setTextColor(ContextCompat.getColor(context, R.color.tt_gray_85))
            val mProgressSummaryTv = viewHolder.itemView.findViewById<TextView>(R.id.mStudyProgressBarSummaryTv)
            mProgressSummaryTv.setTextColor(ContextCompat.getColor(context, R.color.tt_gray_95))
            mProgressSummaryTv.text = context.resources.getString(R.string.tt_class_not_start)
            val mStudyProgressBar = viewHolder.itemView.findViewById<ProgressBar>(R.id.mStudyProgressBar)
            mStudyProgressBar.visibility = View.GONE
            val mFinishStatusIcon = viewHolder.itemView.findViewById<ImageView>(R.id.mFinishStatusIcon)
            mFinishStatusIcon.visibility = View.VISIBLE
            mFinishStatusIcon.setImageResource(R.mipmap.tt_wait_unlock_icon)
        } else { // 已开始
            val mLessonNameTv = viewHolder.itemView.findViewById<TextView>(R.id.mLessonNameTv)
            mLessonNameTv.setTextColor(ContextCompat.getColor(context, R.color.tt_white))
            val mSelectIcon = viewHolder.itemView.findViewById<ImageView>(R.id.mSelectIcon)
            // The select marker appears only on the next course, not on finished ones.
            mSelectIcon.visibility = if (lessonData.nextCourse) View.VISIBLE else View.GONE
            val mProgressSummaryTv = viewHolder.itemView.findViewById<TextView>(R.id.mStudyProgressBarSummaryTv)
            mProgressSummaryTv.setTextColor(ContextCompat.getColor(context, R.color.tt_gray_98))
            // `or` evaluates both tests, and either an empty task list or a taskNum of 0 or less
            // leads here. For example, taskNum 0 with a filled list still hides the bar and the
            // icon.
            if (CollectionsUtil.isEmpty(lessonData.moreArrayList) or (lessonData.taskNum <= 0)) { // 无学习任务或已开始未学习
                val mProgressSummaryTv = viewHolder.itemView.findViewById<TextView>(R.id.mStudyProgressBarSummaryTv)
                mProgressSummaryTv.text = context.resources.getString(R.string.tt_not_start)
                val mStudyProgressBar = viewHolder.itemView.findViewById<ProgressBar>(R.id.mStudyProgressBar)
                mStudyProgressBar.visibility = View.GONE
                val mFinishStatusIcon = viewHolder.itemView.findViewById<ImageView>(R.id.mFinishStatusIcon)
                mFinishStatusIcon.visibility = View.GONE
            } else {
                // For example, finishedTaskNum 3 of taskNum 5 gives max 5, progress 3 and a level
                // of 5 - 3 = 2 for the status icon. A lesson with every task done passes level 0.
                mProgressSummaryTv.text = context.resources.getString(R.string.tt_finish_task_xx_yy,
                    lessonData.finishedTaskNum, lessonData.taskNum)
                val mStudyProgressBar = viewHolder.itemView.findViewById<ProgressBar>(R.id.mStudyProgressBar)
                mStudyProgressBar.visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ProgressBar>(R.id.mStudyProgressBar).max = lessonData.taskNum
                viewHolder.itemView.findViewById<ProgressBar>(R.id.mStudyProgressBar).progress = lessonData.finishedTaskNum
                val mFinishStatusIcon = viewHolder.itemView.findViewById<ImageView>(R.id.mFinishStatusIcon)
                mFinishStatusIcon.visibility = View.VISIBLE
                SubjectResources.setSubjectLevelIcon(viewHolder.itemView.findViewById<ImageView>(R.id.mFinishStatusIcon),
                    curriculumDetailData?.subjectName,
                        lessonData.taskNum - lessonData.finishedTaskNum)
            }
        }
    }

    private fun bindStageReportViewHolder(viewHolder: StageReportViewHolder) {
        val lessonData = lessonListData[viewHolder.position]
        viewHolder.itemView.findViewById<TextView>(R.id.mSendTime).text = context.resources
                .getString(R.string.tt_send_time_xxx, lessonData.stageReportDetail?.sendDate)
        SubjectResources.setSubjectLevelIcon(
                viewHolder.itemView.findViewById<ImageView>(R.id.mWatchStatusIv),
                curriculumDetailData?.subjectName,
                if (lessonData.stageReportDetail?.workStatus == 1) 0 else 1)
        // The whole stage report row is the click target, unlike lesson rows, where only
        // mLessonLayout is.
        viewHolder.itemView.setOnClickListener(StageReportClickListener(this, viewHolder, lessonData))
    }

    /**
     * position is a var because getView reassigns it when the view is recycled, and the click
     * listeners read it at click time.
     */
    class LessonViewHolder(val itemView: View, var position: Int)

    /**
     * It has the same shape as LessonViewHolder; the distinct type lets getView tell the two row
     * kinds apart by tag.
     */
    class StageReportViewHolder(val itemView: View, var position: Int)

    /**
     * Receives row clicks from the two listener classes, with the row position and the lesson
     * item, one method for lesson rows and one for stage report rows.
     */
    interface OnItemClickListener {
        fun onLessonItemClick(position: Int, lessonData: TTCurriculumDetailLessonData)
        fun onStageReportItemClick(position: Int, lessonData: TTCurriculumDetailLessonData)
    }
}
