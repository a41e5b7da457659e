/*
 * Fills the left-hand category list with one row per InformationKindResp. The base adapter calls
 * fillData for each row of the layout given by getItemLayoutId.
 */
package com.syvatro.live.control.tab.learn.studymaterial.adapter

import android.content.Context

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.InformationKindResp
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemStudyMaterialLeftBinding

class StudyMaterialLeftAdapter(
    context: Context,
    dataList: List<InformationKindResp>
) : CommomRvBindingAdapter<InformationKindResp, ItemStudyMaterialLeftBinding>(
    context,
    dataList
) {
    override fun fillData(binding: ItemStudyMaterialLeftBinding, position: Int, itemData: InformationKindResp) {
        binding.tvTitle.text = itemData.kindName
        // Selection is read from the item's checked flag only at bind time, so whoever flips the
        // flag must have the row rebound before the background changes.
        if (itemData.checked) {
            binding.tvTitle.setBackgroundResource(R.drawable.study_material_left_item_selected)
        } else {
            binding.tvTitle.setBackgroundResource(R.drawable.study_material_left_item_normal)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_study_material_left
    }

}
