/*
 * Backs a list of offline course lessons with one row per OfflineCourseMaterialsResp in
 * mLessonListData. Each row shows the lesson number, an optional class name, the time, a status
 * dot and an expandable nested RecyclerView of work items. getView reuses rows through a
 * LessonViewHolder kept in the view tag, then bindItem fills the row and restores the arrow angle
 * and nested list height from the item's isShowMore flag. Tapping a row that has work items calls
 * changeMore, which flips that flag and runs a paired arrow and height animation, both stored per
 * holder in two maps that cancelAllAnim empties.
 */
package com.syvatro.live.control.tab.learn.adapter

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

import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_curriculum_detail_lv_work_item.view.*

class OfflineCourseDetailAdapter(
        private val mContext: Context,
        private val mClassData: OfflineCourseResp?) : BaseAdapter() {



    // Wraps only the row view and serves as the key of both animator maps, so a recycled row finds
    // and cancels its own running animations when it is rebound.
    class LessonViewHolder(val itemView: View)

    // Handed to each nested OfflineCourseDetailMoreAdapter only when bindMoreList creates it, so
    // setting it later does not reach rows whose nested adapter already exists.
    var mOnItemClickListener: OfflineCourseDetailMoreAdapter.OnItemClickListener? = null
    var mLessonListData = ArrayList<OfflineCourseMaterialsResp>()

    // Holds the last animator started for each holder; changeMore overwrites the entry on every
    // toggle.
    private val arrowAnimators = ArrayMap<LessonViewHolder, ValueAnimator>()
    private val heightAnimators = ArrayMap<LessonViewHolder, ValueAnimator>()

    companion object {
        const val ANIM_DURATION = 200L
        // The arrow points to -90 degrees when expanded and 90 when collapsed, a 180 degree swing
        // per toggle.
        const val ARROW_SHOW_MORE_ANGLE = -90f
        const val ARROW_NO_SHOW_MORE_ANGLE = 90f
        // Collapsed height of the nested list, in pixels.
        const val MORE_RV_MIN_HEIGHT = 0
    }

    // Cancels only a running animator; a finished one stays in the map until it is overwritten or
    // cancelAllAnim runs.
    private fun cancelHeightAnimator(holder: LessonViewHolder) {
        val heightAnimator = heightAnimators[holder]
        if (heightAnimator != null && heightAnimator.isRunning) {
            heightAnimator.cancel()
        }
    }

    private fun cancelArrowAnimator(holder: LessonViewHolder) {
        val arrowAnimator = arrowAnimators[holder]
        if (arrowAnimator != null && arrowAnimator.isRunning) {
            arrowAnimator.cancel()
        }
    }

    // Flips the flag first, so every later choice uses the new state. Example: a collapsed item
    // with moreRecyclerViewHeight 300 expands with the arrow going 90 to -90 and the height going
    // 0 to 300 over 200 ms; collapsing runs both in reverse.
    fun changeMore(context: Context, holder: LessonViewHolder, data: OfflineCourseMaterialsResp) {
        data.isShowMore = !data.isShowMore
        // Stops the old update listeners so they do not keep writing rotation or height while the
        // new pair runs, as on a quick second tap.
        cancelArrowAnimator(holder)
        cancelHeightAnimator(holder)
        val weekLl = holder.itemView.mThirdRowLl
        weekLl.gone()


        val arrowAnimator = if (data.isShowMore) ValueAnimator.ofFloat(ARROW_NO_SHOW_MORE_ANGLE, ARROW_SHOW_MORE_ANGLE) else ValueAnimator.ofFloat(ARROW_SHOW_MORE_ANGLE, ARROW_NO_SHOW_MORE_ANGLE)
        arrowAnimator.addUpdateListener { animation: ValueAnimator -> updateArrowRotation(holder, animation) }
        arrowAnimator.duration = ANIM_DURATION
        arrowAnimators[holder] = arrowAnimator

        val heightAnimator = if (data.isShowMore) ValueAnimator.ofInt(MORE_RV_MIN_HEIGHT, data.moreRecyclerViewHeight) else ValueAnimator.ofInt(data.moreRecyclerViewHeight, MORE_RV_MIN_HEIGHT)
        heightAnimator.addUpdateListener { animation: ValueAnimator -> updateMoreHeight(holder, animation) }
        heightAnimator.duration = ANIM_DURATION
        // The end listener is added only when collapsing; cancel() also delivers onAnimationEnd,
        // so a cancelled collapse still hides mThirdRowLl.
        if (!data.isShowMore) {
            heightAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    holder.itemView.mThirdRowLl?.gone()
                }
            })
        }
        heightAnimators[holder] = heightAnimator
        // Both start together with the same duration, so arrow and height move in step.
        arrowAnimator.start()
        heightAnimator.start()
    }

    // Cancels every stored animator whether running or not, then drops the map references to
    // holders and their views.
    fun cancelAllAnim() {
        for ((_, value) in arrowAnimators) {
            value.cancel()
        }
        arrowAnimators.clear()
        for ((_, value) in heightAnimators) {
            value.cancel()
        }
        heightAnimators.clear()
    }


    override fun getCount(): Int {
        return mLessonListData.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Returns the position, not the lesson; callers read mLessonListData[position] for the data.
    override fun getItem(position: Int): Int {
        return position
    }

    // The tag cast assumes every convertView was inflated by this adapter.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val lessonViewHolder: LessonViewHolder
        if (convertView == null) {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.ten_curriculum_detail_lv_work_item, parent, false)
            lessonViewHolder = LessonViewHolder(itemView)
            itemView.tag = lessonViewHolder
        } else {
            itemView = convertView
            lessonViewHolder = itemView.tag as LessonViewHolder
        }
        val data = mLessonListData[position]
        bindItem(lessonViewHolder, data)
        return itemView
    }

    private fun bindLessonInfo(context: Context, holder: LessonViewHolder, data: OfflineCourseMaterialsResp) {
        holder.itemView.mLessonNameTv.text = "第${data.courseNum}次课"
        //teachModel用作上课班级
        if(data.isChange == "1"){
            // The class name line is shown only when isChange equals "1"; any other value, null
            // included, hides it.
            holder.itemView.mTeachModelTv.text="上课班级：${data.miniClassName}"
            holder.itemView.mTeachModelTv.visibility = View.VISIBLE
        }else{
            holder.itemView.mTeachModelTv.visibility = View.GONE
        }
        holder.itemView.mLessonNameTv.setTextColor(Color.parseColor("#33364B"))
        holder.itemView.mTeachModelTv.setTextColor(Color.parseColor("#8E919E"))
        holder.itemView.mTvCourseTime.setTextColor(Color.parseColor("#8E919E"))
        holder.itemView.mTvCourseTime.text = "上课时间: ${data.courseDate} ${data.courseTime}-${data.courseEndTime}"
//        判断状态,赋值小圆点和文字
        holder.itemView.mCourseStaus.visibility = View.VISIBLE
        // Defaults are written before the when, so a recycled row never keeps the previous item's
        // status; WAIT_FOR_CLASS repeats these defaults.
        holder.itemView.mTvCourseStatus.text = "待上课"
        holder.itemView.mTvCourseStatus.setTextColor(Color.parseColor("#FFB20D"))
        holder.itemView.mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_yellow)

        when (data.courseStudentStatus) {
            "FINISH" -> {
                holder.itemView.mCourseStaus.visibility = View.VISIBLE
                holder.itemView.mTvCourseStatus.text = "已结课"
                holder.itemView.mTvCourseStatus.setTextColor(Color.parseColor("#AAACB6"))
                holder.itemView.mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_gray)
            }
            "WAIT_FOR_CLASS" ->{
                holder.itemView.mCourseStaus.visibility = View.VISIBLE
                holder.itemView.mTvCourseStatus.text = "待上课"
                holder.itemView.mTvCourseStatus.setTextColor(Color.parseColor("#FFB20D"))
                holder.itemView.mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_yellow)
            }
            "IN_CLASS" ->{
                holder.itemView.mCourseStaus.visibility = View.VISIBLE
                holder.itemView.mTvCourseStatus.text = "上课中"
                holder.itemView.mTvCourseStatus.setTextColor(Color.parseColor("#21CC93"))
                holder.itemView.mTvCourseDot.setBackgroundResource(R.drawable.bg_shape_dot_green)
            }
            else -> {
                // An unknown or null status hides the whole status block.
                holder.itemView.mCourseStaus.visibility = View.GONE
            }
        }
    }

    private fun bindItem(holder: LessonViewHolder, data: OfflineCourseMaterialsResp) {
        val context = holder.itemView.context

        // Cancelling first keeps an animation begun for the row's previous item from overwriting
        // the rotation and height set below.
        cancelArrowAnimator(holder)
        cancelHeightAnimator(holder)

        //课次填充
        bindLessonInfo(context, holder, data)
        //work数据为空则不进行展开或收起
        if (data.workDetailList.isEmpty()) {
            holder.itemView.mShowMoreIv.gone()
        } else {
            holder.itemView.mShowMoreIv.visible()
            // Rotation is set on each bind because a recycled view keeps whatever angle its last
            // item ended at.
            holder.itemView.mShowMoreIv.rotation = if (data.isShowMore) ARROW_SHOW_MORE_ANGLE else ARROW_NO_SHOW_MORE_ANGLE
        }

        // Both branches hide mThirdRowLl, so it is hidden after every bind.
        if (data.isShowMore) {
            holder.itemView.mThirdRowLl.gone()
        } else {
            holder.itemView.mThirdRowLl.gone()
        }


        bindMoreList(context, holder, data)
        val moreRvLp = holder.itemView.mMoreRv.layoutParams
        // The height comes from the stored flag, so an expanded row keeps its full height of
        // moreRecyclerViewHeight after scrolling away and back, and 0 otherwise.
        moreRvLp.height = if (data.isShowMore) data.moreRecyclerViewHeight else MORE_RV_MIN_HEIGHT
        holder.itemView.mMoreRv.layoutParams = moreRvLp

        // The listener is cleared for empty lists so a recycled row cannot keep the previous
        // item's toggle.
        if (data.workDetailList == null || data.workDetailList.isEmpty()) {
            holder.itemView.mRlContainer.setOnClickListener(null)
        } else {
            holder.itemView.mRlContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Captures the holder and data of this bind; the next bind replaces the
                    // listener.
                    changeMore(v!!.context, holder, data)
                }
            })
        }
    }

    // The nested adapter is created once per row view with this item and mClassData; later binds
    // swap mLessonData and refresh. A nested adapter of any other type is left as it is.
    private fun bindMoreList(context: Context, holder: LessonViewHolder, data: OfflineCourseMaterialsResp) {
        val adapter = holder.itemView.mMoreRv.adapter
        if (adapter == null) {
            holder.itemView.mMoreRv.layoutManager = LinearLayoutManager(context)
            val moreAdapter = OfflineCourseDetailMoreAdapter(mContext, data, mClassData)
            moreAdapter.mOnItemClickListener = mOnItemClickListener
            holder.itemView.mMoreRv.adapter = moreAdapter
        } else {
            val more = holder.itemView.mMoreRv.adapter as? OfflineCourseDetailMoreAdapter
            if (more != null) {
                more.mLessonData = data
                more.notifyDataSetChanged()
            }
        }

    }

    private fun updateArrowRotation(holder: LessonViewHolder, animation: ValueAnimator) {
        // The value is a Float because the arrow animator is built with ofFloat.
        holder.itemView.mShowMoreIv.rotation = animation.animatedValue as Float
    }

    private fun updateMoreHeight(holder: LessonViewHolder, animation: ValueAnimator) {
        val layoutParams = holder.itemView.mMoreRv.layoutParams
        // The value is an Int because the height animator is built with ofInt; reassigning
        // layoutParams on each frame makes the row grow or shrink with it.
        layoutParams.height = animation.animatedValue as Int
        holder.itemView.mMoreRv.layoutParams = layoutParams
    }
}
