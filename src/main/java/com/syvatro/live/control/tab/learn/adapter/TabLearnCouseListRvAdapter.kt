/*
 * Shows offline course cards for one course tab, or a single empty-state row. refreshData replaces
 * the contents of the adapter's list, and then the mShowEmpty flag decides in onBindViewHolder
 * whether a row shows the empty tip or a course card. tabPos, set at construction, picks the
 * status tag and the date prefix for every card. Tapping a card goes through onCourseClick, which
 * posts a click event, stores the course's product version and quarter in GlobalData, and opens
 * OfflineCourseDetailActivity2 with the course attached.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.framework.bus.RxBus
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.OfflineCourseDetailActivity2
import com.syvatro.live.databinding.ItemTabLearnCourseListViewBinding
import com.syvatro.live.util.GlobalData

class TabLearnCouseListRvAdapter(val context: Context, val dataList: MutableList<OfflineCourseResp>, var mShowEmpty: Boolean, var tabPos: Int): RecyclerView.Adapter<TabLearnCouseListRvAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        // An empty list still reports one row so the empty-state view has a place to be drawn.
        // Whether that row shows the tip depends on mShowEmpty, not on the list size.
        return if (dataList.size ==0) 1 else dataList.size
    }

    class MyViewHolder(var binding: ItemTabLearnCourseListViewBinding) : RecyclerView.ViewHolder(
        binding.root!!
    ) {

    }

    // 刷新数据
    fun refreshData(list: MutableList<OfflineCourseResp>, showEmpty: Boolean){
        // The adapter's own list is cleared and refilled in place, so it stays the same list
        // object that was passed to the constructor.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
        mShowEmpty = showEmpty
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Both layouts are toggled in each branch, so a recycled row never shows the empty tip and
        // a course card at once.
        if (mShowEmpty){
            holder.binding.llEmpty.visibility = View.VISIBLE
            holder.binding.llContentLayout.visibility = View.GONE
            holder.binding.mCommonTipsView.hideBtn()
            holder.binding.mCommonTipsView.setData(R.drawable.icon_empty_new, "暂无课程", "")
        }else{
            holder.binding.llEmpty.visibility = View.GONE
            holder.binding.llContentLayout.visibility = View.VISIBLE
            val offlineCourseResp = dataList[position]

            // 课程名称
            holder.binding.tvCourseName.text = offlineCourseResp.miniClassName
            // 地址
            if (TextUtils.isEmpty(offlineCourseResp.blCampusName)){
                holder.binding.tvAddress.text = "暂未安排上课地点"
            }else{
                // The classroom is appended only when a campus exists: campus "A" with classroom
                // "201" gives "A·201", and a classroom without a campus is not shown.
                var campusName = offlineCourseResp.blCampusName
                if (!TextUtils.isEmpty(offlineCourseResp.classroomName)){
                    campusName += "·${offlineCourseResp.classroomName}"
                }
                holder.binding.tvAddress.text = campusName
            }

            // 老师
            if (offlineCourseResp.teacherInfo != null){
                val teacherInfo = offlineCourseResp.teacherInfo
                if (!TextUtils.isEmpty(teacherInfo.name)){
                    holder.binding.tvTeacher.text = teacherInfo.name
                }else{
                    holder.binding.tvTeacher.text = "暂未安排老师"
                }
                if (!TextUtils.isEmpty(teacherInfo.picUrl)) {
                    Glide.with(context).load(teacherInfo.picUrl).into(holder.binding.ivTeacher)
                }else{
                    // Clearing the Glide target first cancels any load still pending from an
                    // earlier bind of this row, so that load cannot replace the default drawable
                    // set next.
                    Glide.with(context).clear(holder.binding.ivTeacher)
                    // Only sex "0" gets the female default. Any other value, including null, gets
                    // the male one.
                    if (teacherInfo.sex == "0") { //女生
                        holder.binding.ivTeacher.setImageResource(R.drawable.default_teacher_nv)
                    } else {//男生
                        holder.binding.ivTeacher.setImageResource(R.drawable.default_teacher_nan)
                    }
                }
            }else{
                holder.binding.tvTeacher.text = "暂未安排老师"
                Glide.with(context).clear(holder.binding.ivTeacher)
                holder.binding.ivTeacher.setImageResource(R.drawable.default_teacher_nan)
            }

            // 课程状态图片
            var pre = "下次课："
            if (tabPos == 0){ // 上课中
                holder.binding.ivCourseType.setImageResource(R.drawable.tag_in_course)
            }else if (tabPos == 1){ // 待上课
                holder.binding.ivCourseType.setImageResource(R.drawable.tag_wait_course)
                pre = "首次课："
            }else{ //上课完成
                holder.binding.ivCourseType.setImageResource(R.drawable.tag_course_complete)
            }

            // 底部日期
            if (TextUtils.isEmpty(offlineCourseResp.nextClassDate)){
                holder.binding.llBottomView.visibility = View.GONE
            }else{
                holder.binding.llBottomView.visibility = View.VISIBLE
                // Time and lesson number are each added only when present, so date D, time T and
                // number 5 give 下次课：D T (第5讲). With no date, the whole bottom bar is hidden.
                var nextDate = pre + offlineCourseResp.nextClassDate
                if (!TextUtils.isEmpty(offlineCourseResp.nextClassTime)){
                    nextDate += " ${offlineCourseResp.nextClassTime}"
                }
                if (!TextUtils.isEmpty(offlineCourseResp.nextClassNum)){
                    nextDate += " (第${offlineCourseResp.nextClassNum}讲)"
                }
                holder.binding.tvNextCourseDate.text = nextDate
            }

            // 调课标识
            if (offlineCourseResp.isNextChangeClassFlag){
                holder.binding.tvTiaokeTag.visibility = View.VISIBLE
            }else{
                holder.binding.tvTiaokeTag.visibility = View.GONE
            }

            // 科目
            if (!TextUtils.isEmpty(offlineCourseResp.subjectName)){
                val s = offlineCourseResp.subjectName
                // The checks run in order, so a name containing several keywords takes the first
                // match. Known subjects show only their icon, and others show the generic icon
                // with the name as text.
                if (s.contains("逻辑素养")) {
                    holder.binding.ivCourse.setImageResource(R.drawable.new_course_ljsy_icon)
                    holder.binding.tvSubname.visibility = View.GONE
                } else if (s.contains("国际素养")) {
                    holder.binding.ivCourse.setImageResource(R.drawable.new_course_gjsy_icon)
                    holder.binding.tvSubname.visibility = View.GONE
                } else if (s.contains("自然探究")) {
                    holder.binding.tvSubname.visibility = View.GONE
                    if (s.contains("I")){
                        holder.binding.ivCourse.setImageResource(R.drawable.new_course_zrtj1_icon)
                    }else{
                        holder.binding.ivCourse.setImageResource(R.drawable.new_course_zrtj2_icon)
                    }
                }else {
                    holder.binding.tvSubname.visibility = View.VISIBLE
                    holder.binding.ivCourse.setImageResource(R.drawable.new_course_custom_icon)
                    holder.binding.tvSubname.text = offlineCourseResp.subjectName
                }
            }else{
                // With no subject, both the label and the icon are cleared, since the view may
                // still hold a previous item's icon.
                holder.binding.tvSubname.visibility = View.GONE
                holder.binding.ivCourse.setImageDrawable(null)
            }
            // The listener is replaced on each bind and captures this position's item, so a tap
            // opens the course currently shown.
            holder.binding.root.setOnClickListener {
                onCourseClick(offlineCourseResp, this, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ItemTabLearnCourseListViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_tab_learn_course_list_view, parent, false)
        return MyViewHolder(
            binding
        )
    }

    companion object {
        fun onCourseClick(itemData: OfflineCourseResp, adapter: TabLearnCouseListRvAdapter, view: View) {
            RxBus.getInstance().post(RxEvents.ClickMsgEvent())
            GlobalData.getInstance().productVersion = itemData.productVersion
            GlobalData.getInstance().productQuarter = itemData.productQuarter
            // Putting the course object into the intent requires OfflineCourseResp to be
            // Parcelable or Serializable.
            val intent = Intent(adapter.context, OfflineCourseDetailActivity2::class.java)
            intent.putExtra("classData", itemData)
            intent.putExtra("isfromClass", true)
            // NEW_TASK lets startActivity run when the stored context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            adapter.context.startActivity(intent)
        }
    }
}
