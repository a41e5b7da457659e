/*
 * Binds subject picker rows, styling each one as checked or unchecked from SubjectResp.checked. It
 * reuses the binding and layout of the today-study-plan edit item.
 */
package com.syvatro.live.control.tab.learn.studymaterial.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.SubjectResp
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemEditTodayStudyPlanBinding

class SwitchSubjectAdapter(
    context: Context,
    dataList: List<SubjectResp>
) : CommomRvBindingAdapter<SubjectResp, ItemEditTodayStudyPlanBinding>(
    context, dataList
) {
    override fun fillData(binding: ItemEditTodayStudyPlanBinding, position: Int, itemData: SubjectResp) {
        binding.tvCount.text = itemData.subjectName
        // The checked row gets its own text colour, the checked background, 31sp text and both
        // side images ivPlanLeft and ivPlanRight. The else branch resets all five properties to
        // 20sp text, a different colour and hidden side images, so recycled rows keep no leftover
        // style.
        if (itemData.checked) {
            binding.tvCount.setTextColor(Color.parseColor("#ff323233"))
            binding.rlRoot.setBackgroundResource(R.drawable.item_plan_count_checked)
            binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,31.0f)
            binding.ivPlanLeft.visibility = View.VISIBLE
            binding.ivPlanRight.visibility = View.VISIBLE
        }else{
            binding.tvCount.setTextColor(Color.parseColor("#AAACB6"))
            binding.rlRoot.setBackgroundResource(R.drawable.item_plan_count_normal)
            binding.tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f)
            binding.ivPlanLeft.visibility = View.GONE
            binding.ivPlanRight.visibility = View.GONE
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_edit_today_study_plan
    }
}
