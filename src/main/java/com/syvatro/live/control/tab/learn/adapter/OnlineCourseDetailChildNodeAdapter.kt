/*
 * Shows a course's sections as a list, one row per CourseContentChildResp, with a completion tick,
 * a last-learned marker and counts of the row's child items by type code. Tapping a row does one
 * of three things. It shows a not-open toast for an offline course that is not open. It shows a
 * no-resources toast when the row has no children. Otherwise it opens OnlineCourseStudyActivity2
 * with the children as JSON plus ids and the constructor's settings. The constructor values stay
 * fixed for the adapter's life and go into every screen it launches. setData replaces the whole
 * list and redraws every row.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.synolor.common.network.bean.response.gf.CourseContentChildResp
import com.synolor.common.network.bean.response.gf.CourseContentSecondChildResp
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.OnlineCourseStudyActivity2
import com.syvatro.live.databinding.ItemOnlineCourseDetailChildNodeBinding

class OnlineCourseDetailChildNodeAdapter(val context: Context, val isOffline: Boolean, val contractProductId: String, val isOpen: Boolean, val courseEndTime: String, val miniClassId: String?, val originMiniClassId: String, val firstPosition: Int) : RecyclerView.Adapter<OnlineCourseDetailChildNodeAdapter.ViewHolder>() {
    inner class ViewHolder(var binding: ItemOnlineCourseDetailChildNodeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Backing list for all rows; it is public and mutable, but only setData also tells the
     * RecyclerView to redraw.
     */
    val items: MutableList<CourseContentChildResp> = mutableListOf()
    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: List<CourseContentChildResp>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = items[position]
        holder.binding.title.text = itemData.name
        // Reset to GONE before the check because holders are reused; without it a recycled row
        // would keep the tick of an earlier item.
        holder.binding.ivComplete.visibility = View.GONE
        // Only the exact string "1" shows the tick; null or any other value leaves it hidden.
        if (itemData.completeStatus != null && itemData.completeStatus.equals("1")) {
            holder.binding.ivComplete.visibility = View.VISIBLE
        }

        holder.binding.tvPreLearn.visibility = View.GONE
        if (itemData.isLastLearned) {
            holder.binding.tvPreLearn.visibility = View.VISIBLE
        }
        // The label comes from the row's position, not the data: position 0 shows "第1节", so labels
        // follow list order.
        holder.binding.title.text = "第${(position + 1)}节"
        // A null childrenList shows all zeros; an empty list reaches the same zeros through the
        // counters.
        if (itemData.childrenList != null) {
            // Each count is a separate pass over the children: types ["3","3","4"] give 2 videos,
            // 1 exercise, 0 pdfs.
            holder.binding.tvDesc.text = "${countVideos(itemData.childrenList)}节视频 | ${countExercises(itemData.childrenList)}节练习 | ${countPdfs(itemData.childrenList)}节pdf文件"
        }else{
            holder.binding.tvDesc.text = "0节视频 | 0节练习 | 0节pdf文件"
        }
        holder.binding.tvDesc.visibility = View.VISIBLE
        holder.binding.executePendingBindings()
        // The listener captures itemData and position at bind time; setData redraws all rows, so
        // these are rebound whenever the list changes.
        holder.binding.root.setOnClickListener {
            onChildClick(itemData,position,it)
        }
    }

    private fun onChildClick(itemData: CourseContentChildResp, position: Int, view: View) {
        // Only offline courses can be blocked here; online courses pass this gate whatever isOpen
        // is.
        if (isOffline&& !isOpen) {
            XToast.show(context,"该课程暂未开放",null)
            return
        }
        // A null or empty child list shows a toast and starts no screen.
        if (itemData.childrenList!=null && itemData.childrenList.size>0){
            val intent = Intent(context, OnlineCourseStudyActivity2::class.java)
            // Children travel as a Gson JSON string, so the receiving screen must parse it back
            // into the same element type.
            intent.putExtra("data", Gson().toJson(itemData.childrenList))
            intent.putExtra("courseId",itemData.courseId)
            intent.putExtra("courseContentId",itemData.courseContentId)
            // Same label formula as the row title, so the opened screen's title matches the tapped
            // row.
            intent.putExtra("title","第${(position+1)}节")
            intent.putExtra("isOffline",isOffline)
            intent.putExtra("courseEndTime",courseEndTime)
            intent.putExtra("contractProductId",contractProductId)
            // These extras are added only for offline courses; the receiver must read the keys
            // exactly as written, including "secondPostion".
            if (isOffline) {
                intent.putExtra("miniClassId",miniClassId)
                intent.putExtra("originMiniClassId",originMiniClassId)
                intent.putExtra("firstPosition",firstPosition)
                intent.putExtra("secondPostion",position)
            }
            context.startActivity(intent)
        }else{
            XToast.show(context,"该节暂无相关资源",null)
        }
    }

    /**
     * Counts children whose type equals "3"; a null type matches no counter.
     */
    private fun countVideos(childrenList: List<CourseContentSecondChildResp>): Int {
        var num = 0
        for (item: CourseContentSecondChildResp in childrenList) {
            if (item.type.equals("3")) {
                num++
            }
        }
        return num
    }

    private fun countExercises(childrenList: List<CourseContentSecondChildResp>): Int {
        var num = 0
        for (item: CourseContentSecondChildResp in childrenList) {
            if (item.type.equals("4")) {
                num++
            }
        }
        return num
    }
    private fun countPdfs(childrenList: List<CourseContentSecondChildResp>): Int {
        var num = 0
        for (item: CourseContentSecondChildResp in childrenList) {
            if (item.type.equals("6")) {
                num++
            }
        }
        return num
    }

    /**
     * Inflated against the parent for layout params but not attached, since the RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val binding: ItemOnlineCourseDetailChildNodeBinding = DataBindingUtil.inflate(inflater, R.layout.item_online_course_detail_child_node,parent,false)
        return ViewHolder(binding)
    }
}
