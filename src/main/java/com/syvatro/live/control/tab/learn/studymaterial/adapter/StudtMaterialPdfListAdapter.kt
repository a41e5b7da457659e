/*
 * Binds each study-material episode entry into one numbered row of a RecyclerView list. The shared
 * binding adapter base inflates the layout named by getItemLayoutId and calls fillData once for
 * each bound position.
 */
package com.syvatro.live.control.tab.learn.studymaterial.adapter

import android.content.Context
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemStudyMaterialPdfListBinding

class StudtMaterialPdfListAdapter(
    context: Context,
    dataList: List<InformationNumResp>
) : CommomRvBindingAdapter<InformationNumResp, ItemStudyMaterialPdfListBinding>(
    context,
    dataList
) {
    override fun fillData(binding: ItemStudyMaterialPdfListBinding, position: Int, itemData: InformationNumResp) {
        // Rows are numbered from one by adapter position, so position 0 shows "1". The number
        // follows list order, not any field of the entry.
        binding.tvNum.text = (position + 1).toString()
        binding.tvName.text = itemData.informationNumName
        if (itemData.isComplete) {
            binding.llRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
        } else {
            binding.llRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
        }

        // The last-learned marker and the completion tag are not shown together: when this entry
        // was the last one studied, the marker appears and the tag is hidden.
        if (itemData.isLastTimeLearned) {
            binding.ivLastLearn.visibility = View.VISIBLE
            binding.ivCompleteTag.visibility = View.GONE
        }else{
            binding.ivLastLearn.visibility = View.GONE
            if (itemData.isComplete){
                binding.ivCompleteTag.visibility = View.GONE
            }else{
                binding.ivCompleteTag.visibility = View.GONE
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_study_material_pdf_list
    }

}
