/*
 * Binds the first-level lecture rows of a course detail, and each row nests a RecyclerView backed
 * by OnlineCourseDetailChildNodeAdapter. For offline courses a row also shows the class time, an
 * open or closed badge worked out from the nested nodes, and the class name when isChange is 1.
 * The open flag and the end date text computed here are handed down to the child adapter.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.bean.response.gf.OnlineCourseDetailResp
import com.synolor.common.util.CommonUtils
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemOnlineCourseDetailBinding

/**
 * 在线课程详情-第一层级别Adapter
 */
class OnlineCourseDetailAdapter(
    context: Context,
    dataList: List<OnlineCourseDetailResp>,
    val isOffline: Boolean,
    val contractProductId: String,
    val originMiniClassId: String
) : CommomRvBindingAdapter<OnlineCourseDetailResp, ItemOnlineCourseDetailBinding>(
    context,
    dataList
) {
    private var courseList: MutableList<OfflineCourseResp>? = null

    /**
     * This stores the list and rebinds all rows.
     */
    fun setCourseList(courseList: MutableList<OfflineCourseResp>) {
        this.courseList = courseList
        notifyDataSetChanged()
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_online_course_detail
    }

    override fun fillData(
        binding: ItemOnlineCourseDetailBinding,
        position: Int,
        itemData: OnlineCourseDetailResp
    ) {
        // The default numbering is position + 1 (position 0 gives lecture 1). The offline branch
        // below overwrites this title with courseNum.
        binding.firstTitle.text = "第${position + 1}讲 ${itemData.name}"
        // Only the last row shows the trailing spacer view.
        if (position == dataList.size-1) {
            binding.viewLastSpace.visibility = View.VISIBLE
        } else {
            binding.viewLastSpace.visibility = View.GONE
        }
        // For online courses these keep their defaults, "" and false, and are passed in that state
        // to the child adapter.
        var showCourseDate = ""
        var isOpen = false
        // isOffline is fixed for the whole adapter, so every row takes the same branch. For online
        // courses the time, status and class views are never touched and keep their layout
        // visibility.
        if (isOffline) { //是线下课程
            binding.firstTitle.text = "第${itemData.courseNum}讲 ${itemData.name}"
            binding.tvCourseTime.visibility = View.VISIBLE
            binding.tvCourseTime.text =
                "上课时间: ${itemData.courseDate ?: ""} ${itemData.courseTime}-${itemData.courseEndTime}"
            showCourseDate = "${itemData.courseDate} ${itemData.courseEndTime}"
            val courseStartTimeSecond =
                CommonUtils.getSeconds("${itemData.courseDate} ${itemData.courseTime}")
            val now = System.currentTimeMillis() / 1000

            binding.stvOpenStatus.visibility = View.VISIBLE
            // The flag is true when any grandchild node is open. A null list at either level
            // counts as not open. Example: children [A with null children, B with children
            // [closed, open]] gives true.
            isOpen = itemData.childrenList?.any { item ->
                item.childrenList?.any {
                    it.isOpen
                } == true
            } == true
            if (isOpen) {
                binding.stvOpenStatus.text = "已开放"
                binding.stvOpenStatus.setTextColor(Color.parseColor("#67c23a"))
                binding.stvOpenStatus.setSolid(Color.parseColor("#f0f9eb"))
                binding.stvOpenStatus.setStrokeColor(Color.parseColor("#e1f3d8"))
            } else {
                binding.stvOpenStatus.text = "未开放"
                binding.stvOpenStatus.setTextColor(Color.parseColor("#FF6857"))
                binding.stvOpenStatus.setSolid(Color.parseColor("#fffef6f4"))
                binding.stvOpenStatus.setStrokeColor(Color.parseColor("#fffcdfd9"))
            }

            // The class name is shown only when isChange equals exactly 1. Any other value hides
            // it.
            if (itemData.isChange == 1) {
                binding.tvCourseClass.visibility = View.VISIBLE
                binding.tvCourseClass.text = "上课班级: ${itemData.miniClassName}"
            } else {
                binding.tvCourseClass.visibility = View.GONE
            }
        }
        // A new child adapter is built on each bind, with this lecture's miniClassId next to
        // originMiniClassId. A null or empty children list clears the recycled view's adapter.
        itemData.childrenList?.takeIf { it.isNotEmpty() }?.let { list ->
            val childAdapter = OnlineCourseDetailChildNodeAdapter(
                context,
                isOffline,
                contractProductId,
                isOpen,
                showCourseDate,
                itemData.miniClassId, originMiniClassId, position
            )
            childAdapter.setData(list)
            binding.recyclerView.adapter = childAdapter
        } ?: run { binding.recyclerView.adapter = null }
    }

}
