/*
 * Fills a ListView with lesson rows, each showing lesson info, task progress, a live or replay
 * label and a nested RecyclerView of sub-items that a tap on the row expands or collapses. getView
 * inflates a row or reuses one, then bindLessonItem stops that row's running animations, fills
 * text and colours, and sets the arrow angle and nested list height from data.isShowMore. The row
 * click calls changeMore, which flips isShowMore and runs a rotation animator and a height
 * animator together. Both animators are stored per holder so a rebind or cancelAllAnim can stop
 * them, while the expand state itself lives on each data item and survives row reuse.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_curriculum_detail_lv_work_item.view.*

class TenCurriculumDetailAdapter : BaseAdapter(){

    //二级列表适配器listview的item点击监听
    var mOnItemClickListener : TenCurriculumDetailMoreAdapter.OnItemClickListener?=null

    //数据数据
    var mLessonListData= ArrayList<TenCurriculumDetailLessonData>()

    // Animators are keyed by holder, not by position. Because ListView reuses row views, a holder
    // can be rebound to another lesson while its animation is still running, so bindLessonItem
    // cancels it first. Entries are overwritten per holder and removed only by cancelAllAnim.
    private val rotateAnimators = ArrayMap<LessonViewHolder, ValueAnimator>()
    private val heightAnimators = ArrayMap<LessonViewHolder, ValueAnimator>()


    // Holds only the row view; every child view is reached through itemView.
    class LessonViewHolder(val itemView: View)

    companion object {
        //动画时长
        const val ANIM_DURATION = 200L
        //二级列表不展开时更多按钮图标角度
        const val ARROW_NO_SHOW_MORE_ANGLE=90F
        //二级列表展开后更多按钮图标旋转角度
        const val ARROW_SHOW_MORE_ANGLE=-90F
        //二级列表最小高度
        const val MORE_RV_MIN_HEIGHT=0
    }


    // Does nothing when no animator was stored for this holder or it has already finished.
    fun cancelHeightAnimator(holder: LessonViewHolder) {
        val animator = heightAnimators[holder]
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    fun cancelRotateAnimator(holder: LessonViewHolder) {
        val animator = rotateAnimators[holder]
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }


    // Toggles expansion for one row and animates both the arrow and the nested list height over
    // ANIM_DURATION.
    fun changeMore(context: Context,holder: LessonViewHolder,data: TenCurriculumDetailLessonData){
        // Flipped first so every branch below reads the new state. For example, a collapsed row
        // (false) becomes true and animates the arrow from 90 to -90 and the height from 0 to
        // moreRecyclerViewHeight.
        data.isShowMore =!data.isShowMore

        cancelRotateAnimator(holder)
        // Cancelling a running collapse animator fires its end listener, which shows mThirdRowLl.
        // The next line hides it again, so that order must stay.
        cancelHeightAnimator(holder)

        // The third row is hidden in both directions. When expanding it stays hidden, matching
        // bindLessonItem. When collapsing it comes back only from the end listener below.
        holder.itemView.mThirdRowLl.invisible()

        val rotateAnimator  =if (data.isShowMore){
            //展开二级列表
            ValueAnimator.ofFloat(ARROW_NO_SHOW_MORE_ANGLE, ARROW_SHOW_MORE_ANGLE)
        }else{
            ValueAnimator.ofFloat(ARROW_SHOW_MORE_ANGLE,ARROW_NO_SHOW_MORE_ANGLE)
        }
        rotateAnimator.addUpdateListener {animation->
            rotateArrow(holder,animation)
        }
        rotateAnimator.duration = ANIM_DURATION
        rotateAnimators[holder] = rotateAnimator

        // The expanded height comes from data.moreRecyclerViewHeight. If that is 0, the animation
        // runs but the list never becomes visible.
        val heightAnimator =if (data.isShowMore){
            //展开二级列表
            ValueAnimator.ofInt(MORE_RV_MIN_HEIGHT,data.moreRecyclerViewHeight)
        }else{
            //收缩二级列表
            ValueAnimator.ofInt(data.moreRecyclerViewHeight,MORE_RV_MIN_HEIGHT)
        }
        heightAnimator.addUpdateListener {animation->
            updateMoreHeight(holder,animation)
        }

        heightAnimator.duration = ANIM_DURATION
        // Only a collapse restores the third row, and only once the list has shrunk to 0.
        if (!data.isShowMore){
            heightAnimator.addListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    holder.itemView.mThirdRowLl?.visible()
                }
            })
        }
        heightAnimators[holder] = heightAnimator
        //开始执行动画
        rotateAnimator.start()
        // Both animators share one duration and start together, so the arrow and the height finish
        // at the same moment.
        heightAnimator.start()
    }

    // The cast matches the ofFloat animator that drives it. The value is applied directly as the
    // arrow's rotation in degrees.
    fun rotateArrow(holder: LessonViewHolder, animation: ValueAnimator) {
        val rotateValue = animation.animatedValue as Float
        holder.itemView.mShowMoreIv.rotation = rotateValue
    }

    // The cast matches the ofInt animator. Assigning layoutParams back on each frame makes the
    // nested list re-measure at the new height.
    fun updateMoreHeight(holder: LessonViewHolder, animation: ValueAnimator) {
        val layoutParams = holder.itemView.mMoreRv.layoutParams
        layoutParams.height = animation.animatedValue as Int
        holder.itemView.mMoreRv.layoutParams = layoutParams
    }

    // Cancels every stored animator whether or not it is running, then empties both maps.
    // Cancelling a collapse animator still runs its end listener.
    fun cancelAllAnim() {
        rotateAnimators.entries.forEach { entry ->
            entry.value.cancel()
        }
        rotateAnimators.clear()
        heightAnimators.entries.forEach { entry ->
            entry.value.cancel()
        }
        heightAnimators.clear()
    }



    override fun getCount(): Int {
        return mLessonListData.size
    }

    // Returns the position rather than the lesson. Callers read lessons from mLessonListData.
    override fun getItem(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: LessonViewHolder
        var view: View
        // A new row gets its holder stored in the tag, and a reused row reads it back from the
        // tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.ten_curriculum_detail_lv_work_item, parent, false)
            holder = LessonViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as LessonViewHolder
        }

        val data = mLessonListData[position]
        //绑定lesson数据
        bindLessonItem(holder, data)
        return view
    }



    fun bindLessonInfo(context: Context,holder: LessonViewHolder,data: TenCurriculumDetailLessonData){
        //绑定课程信息数据


        holder.itemView.mLessonNameTv.text=data.courseNumStr+" "+data.courseTitle
        holder.itemView.mTeachModelTv.text="上课方式："+data.teachModelName

        //按上课方式判断字体颜色是否用灰色
        val showGragBg = when (data.teachModel) {
            2 -> {
                data.taskNum<=0&&data.courseStatus==1
            }
            3 -> {
                data.taskNum<=0&&!data.showLiveEntry&&!data.finished
            }
            else -> {
                data.taskNum<=0&&!data.finished
            }
        }
        // Both branches set all three colours, so a reused row never keeps the previous lesson's
        // colours.
        if (showGragBg){
            holder.itemView.mLessonNameTv.setTextColor(Color.parseColor("#AAACB6"))
            holder.itemView.mTeachModelTv.setTextColor(Color.parseColor("#AAACB6"))
            holder.itemView.mTvCourseTime.setTextColor(Color.parseColor("#AAACB6"))
        }else{
            holder.itemView.mLessonNameTv.setTextColor(Color.parseColor("#33364B"))
            holder.itemView.mTeachModelTv.setTextColor(Color.parseColor("#8E919E"))
            holder.itemView.mTvCourseTime.setTextColor(Color.parseColor("#8E919E"))
        }

        //上课时间
        holder.itemView.mTvCourseTime.text="上课时间: "+data.courseTime

        // Statuses 1, 2 and 3 show pending, in class and ended labels with a matching dot. Any
        // other value hides the whole status block.
        when(data.courseStatus){
            1->{
                holder.itemView.mCourseStaus.setVisibility(View.VISIBLE)
                holder.itemView.mTvCourseStatus.setText("待上课")
                holder.itemView.mTvCourseStatus.setTextColor(Color.parseColor("#FFB20D"))
                holder.itemView.mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_yellow)
            }
            2->{
                holder.itemView.mCourseStaus.setVisibility(View.VISIBLE)
                holder.itemView.mTvCourseStatus.setText("上课中")
                holder.itemView.mTvCourseStatus.setTextColor(Color.parseColor("#21CC93"))
                holder.itemView.mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_green)
            }
            3->{
                holder.itemView.mCourseStaus.setVisibility(View.VISIBLE)
                holder.itemView.mTvCourseStatus.setText("已结课")
                holder.itemView.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                holder.itemView.mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)
            }
            else->{
                holder.itemView.mCourseStaus.setVisibility(View.GONE)
            }
        }


    }

    // Rebinds a row in a fixed order: stop animations, info, arrow, work and live status,
    // third-row visibility, nested list, height, then click.
    fun bindLessonItem(holder: LessonViewHolder, data: TenCurriculumDetailLessonData){
        val context=holder.itemView.context

        // Cancelling here can fire a collapse end listener that shows mThirdRowLl. Its visibility
        // is set again further down, so the final state matches the data.
        cancelRotateAnimator(holder)
        cancelHeightAnimator(holder)

        bindLessonInfo(context,holder,data)

        if (data.moreArrayList.isEmpty()){
            holder.itemView.mShowMoreIv.gone()
        }else{
            holder.itemView.mShowMoreIv.visible()
            // These fixed angles equal the end values of changeMore's animators, so a rebind
            // mid-animation lands on the same pose.
            holder.itemView.mShowMoreIv.rotation = if (data.isShowMore){
                //展开二级列表
                -90f
            }else{
                90f
            }

        }

        bindWorkAndLiveStatus(context,holder,data)

        if (data.isShowMore){
            //展开二级列表
            holder.itemView.mThirdRowLl.invisible()
        }else{
            holder.itemView.mThirdRowLl.visible()
        }


        bindMoreRecyclerView(context,holder,data)

        // The height is set without animation: the full stored height when expanded, 0 when
        // collapsed.
        val layoutParams = holder.itemView.mMoreRv.layoutParams
        layoutParams.height = if (data.isShowMore){
            //展开二级列表
            data.moreRecyclerViewHeight
        }else{
            0
        }
        holder.itemView.mMoreRv.layoutParams = layoutParams

        // Rows without sub-items get no click at all. Setting null clears a listener left from the
        // row's previous lesson.
        if (data.moreArrayList.isNullOrEmpty()){
            holder.itemView.mRlContainer.setOnClickListener(null)
        }else{
            holder.itemView.mRlContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Captures this bind's holder and data. A later bind of the same row replaces
                    // the listener.
                    changeMore(v!!.context,holder,data)
                }
            })
        }
    }


    // Creates one nested adapter per row view, and later binds only swap its data and refresh it.
    // mOnItemClickListener is copied only when the nested adapter is created, so it needs to be
    // set before rows are first bound.
    fun bindMoreRecyclerView(context: Context,holder: LessonViewHolder,data: TenCurriculumDetailLessonData) {
        if (holder.itemView.mMoreRv.adapter==null){
            holder.itemView.mMoreRv.setLayoutManager(LinearLayoutManager(context))
            val moreAdapter=TenCurriculumDetailMoreAdapter(data)
            moreAdapter.mOnItemClickListener=mOnItemClickListener
            holder.itemView.mMoreRv.setAdapter(moreAdapter)
        }else{
            val adapter =holder.itemView.mMoreRv.adapter
            // An adapter of any other type is left untouched.
            if (adapter is TenCurriculumDetailMoreAdapter) {
                adapter.mLessonData=data
                adapter.notifyDataSetChanged()
            }
        }
    }


    fun bindWorkAndLiveStatus(context: Context,holder: LessonViewHolder,data: TenCurriculumDetailLessonData){

        if (data.taskNum>0){
            // Remaining tasks are total minus finished. For example, 5 and 2 gives "3项任务待完成", and
            // 0 or less shows that all tasks are done.
            val taskNum=data.taskNum-data.finishedTaskNum

            if (taskNum>0){
                //还有{taskNum}项任务待完成
                holder.itemView.mWorkStatusTv.setText(taskNum.toString()+"项任务待完成")
                holder.itemView.mWorkStatusTv.setTextColor(Color.parseColor("#E0A10D"))
                holder.itemView.mWorkStatusTv.setBackgroundResource(R.drawable.bg_ten_curriculum_unfinish)

            }else{
                holder.itemView.mWorkStatusTv.setText("已完成所有任务")
                holder.itemView.mWorkStatusTv.setTextColor(Color.parseColor("#9654EB"))
                holder.itemView.mWorkStatusTv.setBackgroundResource(R.drawable.bg_ten_curriculum_finish)

            }

        }else{
            holder.itemView.mWorkStatusTv.setText("未布置学习任务")
            holder.itemView.mWorkStatusTv.setTextColor(Color.parseColor("#7C7F8D"))
            holder.itemView.mWorkStatusTv.setBackgroundResource(R.drawable.bg_ten_curriculum_empty)

        }

        // Model 2 shows live for courseStatus 2 and replay for 3. Model 3 needs a videoId, and
        // live takes precedence over finished. Every other case hides the label.
        when(data.teachModel){
            2->{

                when(data.courseStatus){
                    2->{
                        holder.itemView.mLiveOrVideoStatusTv.visible()
                        //正在上课
                        holder.itemView.mLiveOrVideoStatusTv.setText("正在上课")
                    }
                    3->{
                        holder.itemView.mLiveOrVideoStatusTv.visible()
                        //回放视频
                        holder.itemView.mLiveOrVideoStatusTv.setText("回放视频")
                    }
                    else->{
                        //其他状态隐藏该内容
                        holder.itemView.mLiveOrVideoStatusTv.gone()
                    }
                }
            }
            3->{
                if (!data.videoId.isNullOrEmpty()&&data.showLiveEntry){
                    holder.itemView.mLiveOrVideoStatusTv.visible()
                    //正在上课
                    holder.itemView.mLiveOrVideoStatusTv.setText("正在上课")
                }else if (!data.videoId.isNullOrEmpty()&&data.finished){
                    holder.itemView.mLiveOrVideoStatusTv.visible()
                    //回放视频
                    holder.itemView.mLiveOrVideoStatusTv.setText("回放视频")
                }else{
                    //没有videoId，不显示该view
                    holder.itemView.mLiveOrVideoStatusTv.gone()
                }

            }
            else->{
                holder.itemView.mLiveOrVideoStatusTv.gone()

            }
        }
    }


}
