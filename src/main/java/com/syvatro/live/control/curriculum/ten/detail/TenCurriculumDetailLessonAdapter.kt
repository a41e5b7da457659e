/*
 * Backs a list of curriculum lessons where each row is either a stage report or a work lesson,
 * chosen per item by stageReport. getView reuses a recycled row only when its tag holds the
 * matching holder type, then binds it. Work rows that are latest or finished and have tasks get a
 * progress bar and a collapsible three-column grid of more actions. Tapping the show-more area
 * calls toggleShowMore, which flips isShowMore on the data and animates the arrow and grid height,
 * keeping the animators in the two maps. Every row and grid click is forwarded to the single
 * LessonItemClickListener, if one is set.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.animation.ValueAnimator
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

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.syvatro.live.R

class TenCurriculumDetailLessonAdapter(private val context: Context) : BaseAdapter() {

    /**
     * Receiver of every row and grid click, readable inside the module but set only through
     * setOnItemClickListener; it stays null until then, and clicks are dropped.
     */
    internal var onItemClickListener: LessonItemClickListener? = null
        private set

    /**
     * Replaced wholesale by setLessonListData, which keeps the caller's list object itself, so
     * later changes the caller makes to that list show up here.
     */
    private var lessonList: ArrayList<TenCurriculumDetailLessonData> = ArrayList()

    // 存储动画引用
    private val rotateAnimators = ArrayMap<WorkViewHolder, ValueAnimator>()
    /**
     * Like rotateAnimators, holds at most one animator per work holder, the latest one
     * toggleShowMore started; entries are removed only by cancelAllAnimations.
     */
    private val heightAnimators = ArrayMap<WorkViewHolder, ValueAnimator>()

    /**
     * 列表条目点击回调
     */
    interface LessonItemClickListener {
        // Each method gets the adapter position and data of the clicked row, while onListCollapsed
        // gets neither.
        fun onLessonPlayClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonDownloadClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonShareClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonCollectClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonDetailClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onStageReportClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonItemClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonLockClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonStatusClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onLessonMoreClick(position: Int, lessonData: TenCurriculumDetailLessonData)

        fun onListCollapsed()
    }

    class WorkViewHolder(var position: Int, val itemView: View)

    class StageReportViewHolder(var position: Int, val itemView: View)


    override fun getCount(): Int {
        return lessonList.size
    }

    private fun getStageReportView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // With the default single view type, a recycled row may have the other layout, so it is
        // reused only when its tag is a StageReportViewHolder; otherwise a new row is inflated and
        // tagged.
        val stageReportViewHolder = if (convertView != null && convertView.tag is StageReportViewHolder) {
            val viewHolder = convertView.tag
            val convertViewHolder = viewHolder as StageReportViewHolder
            convertViewHolder.position = position
            convertViewHolder
        } else {
            val mConvertView = LayoutInflater.from(context).inflate(R.layout.ten_curriculum_detail_lesson_stage_report_item, parent, false)
            StageReportViewHolder(position, mConvertView).apply {
                mConvertView.tag = this
            }
        }
        val lessonData: TenCurriculumDetailLessonData = lessonList[position]
        bindStageReport(position, stageReportViewHolder, lessonData)
        return stageReportViewHolder.itemView
    }

    private fun bindStageReport(position: Int, stageReportViewHolder: StageReportViewHolder, lessonData: TenCurriculumDetailLessonData) {
        val watchStatusTv = stageReportViewHolder.itemView.findViewById<TextView>(R.id.mWatchStatusTv)
        // The watched label shows only when readStatus is 1, so a null stageReportDetail or any
        // other status hides it.
        watchStatusTv.visibility = if (lessonData.stageReportDetail?.readStatus == 1) View.VISIBLE else View.GONE
        val titleTv = stageReportViewHolder.itemView.findViewById<TextView>(R.id.mTitleTv)
        titleTv.text = lessonData.stageReportDetail?.reportName
        val sendTimeTv = stageReportViewHolder.itemView.findViewById<TextView>(R.id.mSendTime)
        sendTimeTv.text = context.resources.getString(R.string.ten_curriculum_detail_num_stage_report_create_time, lessonData.stageReportDetail?.createDate)
        // 添加点击事件
        stageReportViewHolder.itemView.setOnClickListener(StageReportClickListener(this, position, lessonData))
    }

    private fun getWorkView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Same reuse rule as for stage report rows, keyed on the WorkViewHolder tag.
        val workViewHolder = if (convertView != null && convertView.tag is WorkViewHolder) {
            val viewHolder = convertView.tag
            val convertViewHolder = viewHolder as WorkViewHolder
            convertViewHolder.position = position
            convertViewHolder
        } else {
            val mConvertView = LayoutInflater.from(context).inflate(R.layout.ten_curriculum_detail_lesson_work_item, parent, false)
            WorkViewHolder(position, mConvertView).apply {
                mConvertView.tag = this
            }
        }
        val lessonData: TenCurriculumDetailLessonData = lessonList[position]
        bindWork(workViewHolder, lessonData)
        return workViewHolder.itemView
    }

    private fun bindWork(workViewHolder: WorkViewHolder, lessonData: TenCurriculumDetailLessonData) {
        //需要学习 icon
        val selectIcon = workViewHolder.itemView.findViewById<View>(R.id.mSelectIcon)
        // The latest lesson is the one to study next.
        selectIcon.visibility = if (lessonData.latestCourse) View.VISIBLE else View.GONE
        // 课堂名称
        val lessonNameTv = workViewHolder.itemView.findViewById<TextView>(R.id.mLessonNameTv)
        // A null or empty courseTitle is passed as an empty string, so the formatted name never
        // shows null for the title.
        lessonNameTv.text = context.resources.getString(R.string.ten_curriculum_lesson_name, lessonData.courseNumStr, if (TextUtils.isEmpty(lessonData.courseTitle)) "" else lessonData.courseTitle)
        // 刷新完成情况
        val studyProgressLayout = workViewHolder.itemView.findViewById<LinearLayout>(R.id.mStudyProgressLayout)
        // These resets run first because a reused row keeps the previous item's state; only the
        // branches below make the progress and more sections visible again.
        studyProgressLayout.visibility = View.GONE
        workViewHolder.itemView.findViewById<FrameLayout>(R.id.moreRVLayout).visibility = View.GONE
        workViewHolder.itemView.findViewById<FrameLayout>(R.id.mShowMoreLayout).visibility = View.GONE
        // 锁定
        if (lessonData.latestCourse || lessonData.finished) {
            // Rows that are the latest or already finished are unlocked, and all others fall to
            // the else branch, which only shows the lock text.
            workViewHolder.itemView.findViewById<TextView>(R.id.mLockClassTv).visibility = View.GONE
            studyProgressLayout.visibility = View.VISIBLE
            val progressBar = workViewHolder.itemView.findViewById<ProgressBar>(R.id.mStudyProgressBar)
            progressBar.visibility = View.GONE
            // The grid and bar need a non-empty more list and at least one task; for example,
            // taskNum 4 with finishedTaskNum 1 fills a quarter of the bar.
            if (!CollectionsUtil.isEmpty(lessonData.moreArrayList) && lessonData.taskNum > 0) {
                workViewHolder.itemView.findViewById<FrameLayout>(R.id.mShowMoreLayout).visibility = View.VISIBLE // 显示展开区域
                workViewHolder.itemView.findViewById<FrameLayout>(R.id.moreRVLayout).visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                val progressSummaryTv = workViewHolder.itemView.findViewById<TextView>(R.id.mStudyProgressSummaryTv)
                progressSummaryTv.text = context.getString(R.string.ten_curriculum_lesson_study_progress_complete)
                progressBar.max = lessonData.taskNum
                progressBar.progress = lessonData.finishedTaskNum

                // 停止之前的动画
                cancelRotateAnimation(workViewHolder)
                // Cancelling first stops a toggle animation still running on this reused holder
                // from overwriting the rotation and height set below.
                cancelHeightAnimation(workViewHolder)

                // 根据展开状态设置旋转角度
                val showMoreIv = workViewHolder.itemView.findViewById<ImageView>(R.id.mShowMoreIv)
                // The expanded state lives on the data item, so rebinding restores it at once: -90
                // degrees and the full moreRecyclerViewHeight when expanded, 90 degrees and height
                // 0 when collapsed.
                showMoreIv.rotation = if (lessonData.isShowMore) -90f else 90f

                // 根据展开状态设置RecyclerView高度
                val rvLayoutParams = workViewHolder.itemView.findViewById<FrameLayout>(R.id.moreRVLayout).layoutParams
                rvLayoutParams.height = if (lessonData.isShowMore) lessonData.moreRecyclerViewHeight else 0

                // 初始化RecyclerView
                val moreRecyclerView = workViewHolder.itemView.findViewById<RecyclerView>(R.id.moreRecyclerView)
                // Each row view gets one grid adapter on its first bind; later binds swap in the
                // new lesson and refresh that adapter instead of creating another.
                if (moreRecyclerView.adapter == null) {
                    moreRecyclerView.layoutManager = GridLayoutManager(context, CURRICULUM_WORK_MORE_GRID_MAX_NUM)
                    val adapter = MoreLessonAdapter(context, lessonData)
                    adapter.setOnItemClickListener(MoreLessonCallback(this))
                    moreRecyclerView.adapter = adapter
                } else {
                    // 如果已经有adapter，更新数据
                    val adapter = moreRecyclerView.adapter
                    if (adapter is MoreLessonAdapter) {
                        adapter.setLessonData(lessonData)
                        adapter.notifyDataSetChanged()
                    }
                }

                // 添加点击事件处理
                workViewHolder.itemView.findViewById<FrameLayout>(R.id.mShowMoreLayout).setOnClickListener(ShowMoreClickListener(this, workViewHolder, lessonData))
            } else {
                // Unlocked rows without tasks or more items keep both more sections hidden and
                // show only the no-task summary, with the bar still gone.
                workViewHolder.itemView.findViewById<FrameLayout>(R.id.mShowMoreLayout).visibility = View.GONE
                workViewHolder.itemView.findViewById<FrameLayout>(R.id.moreRVLayout).visibility = View.GONE
                val progressSummaryTv = workViewHolder.itemView.findViewById<TextView>(R.id.mStudyProgressSummaryTv)
                progressSummaryTv.text = context.getString(R.string.ten_curriculum_lesson_study_progress_no_task)
            }
        } else {
            // Locked rows show only the lock text, because the progress and more sections stay
            // hidden from the resets above.
            workViewHolder.itemView.findViewById<TextView>(R.id.mLockClassTv).visibility = View.VISIBLE
        }
    }

    /**
     * Flips the item's expanded flag, then animates toward the new state over 200 ms; for example,
     * expanding goes from 90 to -90 degrees and from 0 to moreRecyclerViewHeight pixels.
     */
    internal fun toggleShowMore(holder: WorkViewHolder, lessonData: TenCurriculumDetailLessonData) {
        lessonData.isShowMore = !lessonData.isShowMore

        // 停止之前的动画
        cancelRotateAnimation(holder)
        // Cancelling any running pair first keeps a quick second tap from leaving two animators
        // fighting over the same rotation and height.
        cancelHeightAnimation(holder)

        // 箭头旋转动画
        val rotateAnimator = if (lessonData.isShowMore) {
            ValueAnimator.ofFloat(90f, -90f)
        } else {
            ValueAnimator.ofFloat(-90f, 90f)
        }
        rotateAnimator.addUpdateListener(RotateArrowListener(holder))
        rotateAnimator.duration = 200
        // Stored so that a later toggle or bind on this holder, or cancelAllAnimations, can stop
        // it.
        rotateAnimators[holder] = rotateAnimator

        // 高度变化动画
        val heightAnimator = if (lessonData.isShowMore) {
            ValueAnimator.ofInt(0, lessonData.moreRecyclerViewHeight)
        } else {
            ValueAnimator.ofInt(lessonData.moreRecyclerViewHeight, 0)
        }
        heightAnimator.addUpdateListener(HeightChangeListener(holder))
        heightAnimator.duration = 200
        heightAnimators[holder] = heightAnimator

        // Both start together with equal durations, so the arrow and the height finish in step.
        rotateAnimator.start()
        heightAnimator.start()
    }

    override fun getItem(position: Int): TenCurriculumDetailLessonData {
        return lessonList[position]
    }

    /**
     * The id is just the position, so it changes whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setOnItemClickListener(onItemClickListener: LessonItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // stageReport is nullable, and both null and false give a work row.
        return if (lessonList[position].stageReport == true) {
            getStageReportView(position, convertView, parent)
        } else {
            getWorkView(position, convertView, parent)
        }
    }

    /**
     * Only swaps the reference, so the rows shown do not change until notifyDataSetChanged is
     * called on this adapter.
     */
    fun setLessonListData(lessonListData: ArrayList<TenCurriculumDetailLessonData>) {
        this.lessonList = lessonListData
    }

    private fun cancelRotateAnimation(holder: WorkViewHolder) {
        val animator = rotateAnimators[holder]
        // Only a running animator is cancelled; a finished one stays in the map until it is
        // replaced.
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    private fun cancelHeightAnimation(holder: WorkViewHolder) {
        val animator = heightAnimators[holder]
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    /**
     * 停止和清理所有列表项上的动画
     */
    fun cancelAllAnimations() {
        // Cancels every stored animator, running or not, then empties both maps, dropping the
        // holder references.
        rotateAnimators.forEach { (_, animator) -> animator.cancel() }
        rotateAnimators.clear()

        heightAnimators.forEach { (_, animator) -> animator.cancel() }
        heightAnimators.clear()
    }

    companion object {
        /**
         * Column count of the more grid in each expanded work row.
         */
        private const val CURRICULUM_WORK_MORE_GRID_MAX_NUM = 3
    }
}
