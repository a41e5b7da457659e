/*
 * Binds the episode switcher list. Each row shows the episode name in one of two text views and a
 * poster taken from the first frame of its first file. A border marks the entry flagged as
 * current.
 */
package com.syvatro.live.control.tab.learn.studymaterial.adapter

import com.syvatro.live.util.M3u8AnalysisUtil
import android.content.Context
import android.view.View

import cn.jzvd.JZUtils

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.util.FileUrlUtils
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemStudyMaterialVideoNormalBinding

class SwitchStudyMaterialAdapter(
    context: Context,
    dataList: List<InformationNumResp>
) : CommomRvBindingAdapter<InformationNumResp, ItemStudyMaterialVideoNormalBinding>(
    context, dataList
) {
    override fun fillData(binding: ItemStudyMaterialVideoNormalBinding, position: Int, itemData: InformationNumResp) {
        binding.tvVideoName.text = itemData.informationNumName
        binding.tvVideoName2.text = itemData.informationNumName
        val fileUrls = itemData.informationNumDetails
        // Only the first detail's file URL is used for the thumbnail. When the list is null or
        // empty, or no bitmap comes back, the poster stays cleared.
        binding.videoPoster.setImageDrawable(null)
        if (!fileUrls.isNullOrEmpty()){
            // FileUrlUtils.getFileUrl turns the stored fileUrl into the address handed to
            // M3u8AnalysisUtil. The frame is fetched synchronously during binding, so this cost is
            // paid every time a row is bound or rebound.
            M3u8AnalysisUtil.getFirstFrameFromVideo(FileUrlUtils.getFileUrl(fileUrls[0].fileUrl))?.let {
                binding.videoPoster.setImageBitmap(it)
            }
        }
        // The current entry switches to the second name view and shows the border, while other
        // rows use the first name view, so exactly one name view is visible per row.
        if (itemData.isCurrent){
            binding.tvVideoName.visibility =  View.GONE
            binding.tvVideoName2.visibility = View.VISIBLE
            binding.viewBorder.visibility = View.VISIBLE
        }else{
            binding.tvVideoName.visibility = View.VISIBLE
            binding.tvVideoName2.visibility = View.GONE
            binding.viewBorder.visibility = View.GONE
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_study_material_video_normal
    }
}
