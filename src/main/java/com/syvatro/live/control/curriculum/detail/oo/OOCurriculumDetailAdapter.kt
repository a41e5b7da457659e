/*
 * Lists a curriculum's lessons, each row showing time, teacher and title. When a lesson has extra
 * tasks, its row also gets a panel underneath holding a MoreTaskAdapter grid. Whether a panel is
 * open is stored on the lesson in isShowMore, so getView rebuilds each row's arrow rotation and
 * panel height from the model whenever a row view is reused. Tapping the arrow area flips that
 * flag and runs two 200 ms animators, kept per ViewHolder so a later bind or tap can cancel them
 * first. Task taps from the inner grids go straight to this adapter's OnItemClickListener.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class OOCurriculumDetailAdapter(private val context: Context) : BaseAdapter() {

    private var onItemClickListener: OnItemClickListener? = null
    private var lessonList: ArrayList<OOCurriculumContent.NextCourse> = ArrayList()
    /**
     * At most one rotation and one height animator per row view, keyed by the holder that getView
     * reuses along with its view.
     */
    private val rotateAnimators = ArrayMap<ViewHolder, ValueAnimator>()
    private val heightAnimators = ArrayMap<ViewHolder, ValueAnimator>()

    override fun getCount(): Int {
        return lessonList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): OOCurriculumContent.NextCourse {
        return lessonList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val lesson = lessonList[position]
        val holder: ViewHolder
        // A fresh view gets a holder stored in its tag, and a reused view brings its holder back
        // from the tag, which is why the animator maps can key on it.
        if (null == convertView) {
            val view = LayoutInflater.from(context).inflate(R.layout.list_item_oo_curriculum_detail, parent, false)
            holder = ViewHolder(position, view)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            holder.setPosition(position)
        }
        bindView(holder, lesson)
        return holder.getItemView()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Keeps the passed list itself rather than a copy, and does not redraw; the caller must call
     * notifyDataSetChanged.
     */
    fun setLessonList(lessonListData: ArrayList<OOCurriculumContent.NextCourse>) {
        this.lessonList = lessonListData
    }

    @SuppressLint("SetTextI18n")
    private fun bindView(viewHolder: ViewHolder, lesson: OOCurriculumContent.NextCourse) {

        // Joins date and weekday with spaces and the start and end times with a dash.
        viewHolder.getItemView().findViewById<TextView>(R.id.mCourseTimeTv).text = "${lesson.courseDate} ${lesson.dayOfWeek} ${lesson.courseStartAt}-${lesson.courseEndAt}"

        // The title is added after " | " only when it is not empty, so teacher T with title C
        // reads "T | C", and with no title just "T".
        val teacherStrBuffer = StringBuilder()
        teacherStrBuffer.append(lesson.teacher)
        if (!TextUtils.isEmpty(lesson.courseTitle)) {
            teacherStrBuffer.append(" | ")
            teacherStrBuffer.append(lesson.courseTitle)
        }
        viewHolder.getItemView().findViewById<TextView>(R.id.mTeacherNameTv).text = teacherStrBuffer.toString()

        // With no tasks the arrow is hidden, the panel is gone and a tap shows the offline tip
        // instead of expanding.
        if(CollectionsUtil.isEmpty(lesson.moreArrayList)){
            viewHolder.getItemView().findViewById<ImageView>(R.id.mShowMoreIv).visibility = View.INVISIBLE
            viewHolder.getItemView().findViewById<FrameLayout>(R.id.mShowMoreLayout).setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    ToastUtils.showToastResId(context, R.string.curriculum_task_offline_tip, null, 0, 1)
                }
            })
            viewHolder.getItemView().findViewById<LinearLayout>(R.id.moreRVLayout).visibility = View.GONE
            VdsAgent.onSetViewVisibility(viewHolder.getItemView().findViewById<LinearLayout>(R.id.moreRVLayout), View.GONE)
        }else{
            viewHolder.getItemView().findViewById<ImageView>(R.id.mShowMoreIv).visibility = View.VISIBLE
            viewHolder.getItemView().findViewById<FrameLayout>(R.id.mShowMoreLayout).setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    toggleMoreExpansion(viewHolder, lesson)
                }
            })
            viewHolder.getItemView().findViewById<LinearLayout>(R.id.moreRVLayout).visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(viewHolder.getItemView().findViewById<LinearLayout>(R.id.moreRVLayout), View.VISIBLE)

            // A recycled row may still be animating for its earlier lesson; cancelling first stops
            // those frames from overwriting the rotation and height set next.
            cancelRotateAnimation(viewHolder)
            cancelHeightAnimation(viewHolder)

            // Expanded rows rest at -90 degrees and collapsed ones at 90, the same end values the
            // toggle animates between.
            val animalValue = if (lesson.isShowMore) -90f else 90f
            viewHolder.getItemView().findViewById<ImageView>(R.id.mShowMoreIv).rotation = animalValue

            // An open panel takes the lesson's moreRecyclerViewHeight, so that value must be set
            // on the lesson for the tasks to show; a closed panel is 0.
            val height = if (lesson.isShowMore) lesson.moreRecyclerViewHeight else 0
            viewHolder.getItemView().findViewById<LinearLayout>(R.id.moreRVLayout).layoutParams.apply {
                this.height = height
            }

            // A reused row keeps its grid adapter and only has the course swapped in; the first
            // bind of a view sets a 3-column grid and a new adapter.
            var adapter =viewHolder.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView).adapter
            if(adapter is MoreTaskAdapter){
                adapter.setCourse(lesson)
                adapter.notifyDataSetChanged()
            }else{
                viewHolder.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView).layoutManager = GridLayoutManager(context, 3)
                adapter = MoreTaskAdapter(context, lesson)
                // Forwards each grid callback to this adapter's listener, which is read at tap
                // time, so a listener set after binding still receives them.
                adapter.setOnItemClickListener(object : MoreTaskAdapter.OnTaskClickListener{
                    override fun onLessonPlanClicked(lessonData: OOCurriculumContent.NextCourse) {
                        onItemClickListener?.onLessonPlanClicked(lessonData)
                    }
                    override fun onReviewWrongClicked(lessonData: OOCurriculumContent.NextCourse) {
                        onItemClickListener?.onReviewWrongClicked(lessonData)
                    }
                    override fun onFeedBackClicked(lessonData: OOCurriculumContent.NextCourse) {
                        onItemClickListener?.onFeedBackClicked(lessonData)
                    }
                    override fun onOtherItemClicked() {
                        onItemClickListener?.onOtherItemClicked()
                    }
                })
                viewHolder.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView).adapter = adapter
            }
        }
    }

    /**
     * Only a running animator is cancelled; a finished one stays in the map until it is replaced
     * or cleared.
     */
    private fun cancelRotateAnimation(viewHolder: ViewHolder) {
        val animator = rotateAnimators[viewHolder]
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    private fun cancelHeightAnimation(viewHolder: ViewHolder) {
        val animator = heightAnimators[viewHolder]
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    /**
     * The flag is flipped before the animators are built, so opening a closed panel runs rotation
     * 90 to -90 and height 0 to moreRecyclerViewHeight, and closing runs both backwards.
     */
    private fun toggleMoreExpansion(viewHolder: ViewHolder, lesson: OOCurriculumContent.NextCourse) {
        lesson.isShowMore = !lesson.isShowMore

        cancelRotateAnimation(viewHolder)
        cancelHeightAnimation(viewHolder)

        val animalAnimator = if (lesson.isShowMore ) {
            ValueAnimator.ofFloat(90f, -90f)
        } else {
            ValueAnimator.ofFloat(-90f, 90f)
        }
        animalAnimator.addUpdateListener(RotationUpdateListener(viewHolder))
        animalAnimator.duration = 200
        rotateAnimators[viewHolder] = animalAnimator

        val heightAnimator = if (lesson.isShowMore) {
            ValueAnimator.ofInt(0, lesson.moreRecyclerViewHeight)
        } else {
            ValueAnimator.ofInt(lesson.moreRecyclerViewHeight, 0)
        }
        heightAnimator.addUpdateListener(HeightUpdateListener(viewHolder))
        heightAnimator.duration = 200
        heightAnimators[viewHolder] = heightAnimator

        animalAnimator.start()
        heightAnimator.start()
    }

    /**
     * Cancels every stored animator, running or not, and empties both maps.
     */
    fun cancelAllAnimations() {
        for (entry in rotateAnimators) {
            entry.value.cancel()
        }
        rotateAnimators.clear()
        for (entry in heightAnimators) {
            entry.value.cancel()
        }
        heightAnimators.clear()
    }

    /**
     * Holds the row view so getView and the update listeners can find its children; the position
     * is replaced on each reuse.
     */
    class ViewHolder(private var position: Int, private val itemView: View) {

        fun setPosition(newPosition: Int) {
            position = newPosition
        }

        fun getItemView(): View {
            return itemView
        }
    }

    interface OnItemClickListener {
        fun onLessonPlanClicked(lessonData: OOCurriculumContent.NextCourse)
        fun onReviewWrongClicked(lessonData: OOCurriculumContent.NextCourse)
        fun onFeedBackClicked(lessonData: OOCurriculumContent.NextCourse)
        fun onOtherItemClicked()
    }

}
