/*
 * Fills one list row per online course record with its title, a summary of video, exercise and pdf
 * counts, a percentage progress bar and a cover image. getItemLayoutId names the row layout, and
 * fillData binds one record into it.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.OnlineCourseRecordsResp
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemOnlineCourseBinding

class OnlineCourseAdapter(context: Context, dataList: List<OnlineCourseRecordsResp>)
    : CommomRvBindingAdapter<OnlineCourseRecordsResp, ItemOnlineCourseBinding>(context, dataList) {
    override fun getItemLayoutId(): Int {
        return R.layout.item_online_course
    }

    override fun fillData(
        binding: ItemOnlineCourseBinding,
        position: Int,
        itemData: OnlineCourseRecordsResp
    ) {

        binding.tvTitle.text = itemData.name
        // A null count shows as 0, so the summary always has three parts. For example, 5, null and
        // 2 give "5节视频 | 0节习题 | 2个pdf".
        var desc = ""
        if(itemData.videoNum != null){
            desc += "${itemData.videoNum}节视频 | "
        }else desc += "0节视频 | "
        if(itemData.exerciseNum != null){
            desc += "${itemData.exerciseNum}节习题 | "
        }else desc += "0节习题 | "
        if(itemData.pdfNum != null){
            desc += "${itemData.pdfNum}个pdf"
        }else desc += "0个pdf"

        binding.tvDesc.text = desc

        // progress is scaled from a fraction and truncated, so 0.456 becomes 45, which both the
        // bar and the label show.
        val progress = (itemData.progress * 100).toInt()
        binding.progressBar.progress = progress
        binding.tvProgress.text = "$progress%"
        // The stored domain and picUrl are joined with a slash, and one placeholder covers both
        // loading and failure.
        val path = LoginPreferences.getGfDomain(context) + "/" + itemData.picUrl
        Glide.with(context)
            .load(path)
            .placeholder(R.mipmap.ic_xiao)
            .error(R.mipmap.ic_xiao)
            .into(binding.iv)
    }
}
