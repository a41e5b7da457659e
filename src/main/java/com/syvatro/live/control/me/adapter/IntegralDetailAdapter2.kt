/*
 * Renders each points-flow record as one list row, showing where the points came from, when they
 * were recorded, and the category and title. The record's category then sets the sign and colour
 * of the point amount, and decides whether the course-name line appears. The base adapter uses
 * getItemLayoutId to pick the row layout and calls fillData with each position's binding and
 * record. Every category branch sets tvMiniClassName visibility explicitly. This means a row's
 * earlier shown or hidden state never decides what the current record displays.
 */
package com.syvatro.live.control.me.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.StudentFlowListBeanResp
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemIntegralDetailListLayoutBinding

class IntegralDetailAdapter2(
    context: Context,
    dataList: MutableList<StudentFlowListBeanResp>
) : CommomRvBindingAdapter<StudentFlowListBeanResp, ItemIntegralDetailListLayoutBinding>(
    context, dataList
) {
    /**
     * Each row inflates this layout, and the binding passed to fillData is generated from it.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.item_integral_detail_list_layout
    }

    override fun fillData(
        binding: ItemIntegralDetailListLayoutBinding,
        position: Int,
        itemData: StudentFlowListBeanResp
    ) {
        // The time field always gets the "时间：" prefix, and the course line below gets "课程：" only
        // when it is shown.
        binding.tvTeacher.text = itemData.source
        binding.tvTime.text = "时间：" + itemData.flowTime

        // The category goes to the subject view as a raw number, and it also selects the branch
        // below.
        binding.mSubjectNameAndCurriculumNameView.setSubjectName(itemData.category)
        binding.mSubjectNameAndCurriculumNameView.setCurriculumName(itemData.title)

        // Categories 0-2 add points, 3-5 deduct them
        if (itemData.category == 0) {
            // For example, a category 0 record with point 5 shows "+5" in purple. The sign comes
            // only from the category, not from the value of point.
            binding.tvIntegral.text = "+" + itemData.point
            binding.tvIntegral.setTextColor(Color.parseColor("#A35EFF"))
            // The course line appears only for categories 0, 2 and 4, or a category outside 0-5,
            // and only when miniClassName is non-empty. Categories 1, 3 and 5 always hide it.
            if (TextUtils.isEmpty(itemData.miniClassName)) {
                binding.tvMiniClassName.visibility = View.GONE
            } else {
                binding.tvMiniClassName.visibility = View.VISIBLE
                binding.tvMiniClassName.text = "课程：" + itemData.miniClassName
            }
        } else if (itemData.category == 1) {
            binding.tvIntegral.text = "+" + itemData.point
            binding.tvIntegral.setTextColor(Color.parseColor("#A35EFF"))
            binding.tvMiniClassName.visibility = View.GONE
        } else if (itemData.category == 2) {
            binding.tvIntegral.text = "+" + itemData.point
            binding.tvIntegral.setTextColor(Color.parseColor("#A35EFF"))
            if (TextUtils.isEmpty(itemData.miniClassName)) {
                binding.tvMiniClassName.visibility = View.GONE
            } else {
                binding.tvMiniClassName.visibility = View.VISIBLE
                binding.tvMiniClassName.text = "课程：" + itemData.miniClassName
            }
        } else if (itemData.category == 3) {
            // Deductions use grey instead of purple. For example, category 3 with point 10 shows
            // "-10".
            binding.tvIntegral.text = "-" + itemData.point
            binding.tvIntegral.setTextColor(Color.parseColor("#7C7F8D"))
            binding.tvMiniClassName.visibility = View.GONE
        } else if (itemData.category == 4) {
            binding.tvIntegral.text = "-" + itemData.point
            binding.tvIntegral.setTextColor(Color.parseColor("#7C7F8D"))
            if (TextUtils.isEmpty(itemData.miniClassName)) {
                binding.tvMiniClassName.visibility = View.GONE
            } else {
                binding.tvMiniClassName.visibility = View.VISIBLE
                binding.tvMiniClassName.text = "课程：" + itemData.miniClassName
            }
        } else if (itemData.category == 5) {
            binding.tvIntegral.text = "-" + itemData.point
            binding.tvIntegral.setTextColor(Color.parseColor("#7C7F8D"))
            binding.tvMiniClassName.visibility = View.GONE
        } else {
            // A category outside 0-5 gets no sign prefix and the deduction grey. For example,
            // point 5 shows just "5".
            binding.tvIntegral.text = "" + itemData.point
            binding.tvIntegral.setTextColor(Color.parseColor("#7C7F8D"))
            if (TextUtils.isEmpty(itemData.miniClassName)) {
                binding.tvMiniClassName.visibility = View.GONE
            } else {
                binding.tvMiniClassName.visibility = View.VISIBLE
                binding.tvMiniClassName.text = "课程：" + itemData.miniClassName
            }
        }
    }
}
