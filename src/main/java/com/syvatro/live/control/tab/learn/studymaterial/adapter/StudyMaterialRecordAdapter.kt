/*
 * Binds learning-record rows, each showing the material's name, its episode count and its update
 * time. A badge icon and a default poster are chosen by comparing the record's type code with
 * StudyMaterialEnum values.
 */
package com.syvatro.live.control.tab.learn.studymaterial.adapter

import android.content.Context
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.InformationRecordListResp
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.studymaterial.StudyMaterialEnum
import com.syvatro.live.databinding.ItemStudyMaterialRecordBinding

class StudyMaterialRecordAdapter(
    context: Context,
    dataList: List<InformationRecordListResp>
) : CommomRvBindingAdapter<InformationRecordListResp, ItemStudyMaterialRecordBinding>(
    context,
    dataList
) {
    override fun fillData(binding: ItemStudyMaterialRecordBinding, position: Int, itemData: InformationRecordListResp) {
        binding.tvName.text = itemData.informationName
        // The count is shown as the raw number with a fixed suffix appended, so a count of 12
        // shows "12" followed by that suffix.
        binding.tvCount.text = "${itemData.informationNumCount}集"
        binding.tvStudyTime.text = itemData.updateTime
        // Each branch sets all three badge visibilities and the poster, so exactly one badge shows
        // and a recycled row never keeps the previous item's badge or image.
        val type = itemData.type
        when(type){
            StudyMaterialEnum.TEXT.type -> {
                binding.ivBookPdfOne.visibility = View.VISIBLE
                binding.ivBookAudioOne.visibility = View.GONE
                binding.ivBookVideoOne.visibility = View.GONE
                binding.stvPosterOne.setDrawable(R.drawable.study_material_pdf_default_poster)
            }
            StudyMaterialEnum.AUDIO.type -> {
                binding.ivBookPdfOne.visibility = View.GONE
                binding.ivBookAudioOne.visibility = View.VISIBLE
                binding.ivBookVideoOne.visibility = View.GONE
                binding.stvPosterOne.setDrawable(R.drawable.study_material_mp3_default_poster)
            }
            else -> {
                binding.ivBookPdfOne.visibility = View.GONE
                binding.ivBookAudioOne.visibility = View.GONE
                binding.ivBookVideoOne.visibility = View.VISIBLE
                binding.stvPosterOne.setDrawable(R.drawable.study_material_mp4_default_poster)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_study_material_record
    }

}
