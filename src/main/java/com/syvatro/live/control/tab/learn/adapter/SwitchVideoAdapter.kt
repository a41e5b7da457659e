/*
 * Binds one entry of a video-switching list. The row title comes from the adapter-wide type plus
 * the 1-based position, and the poster is the first frame taken from the entry's URL. The entry's
 * isSelected flag picks the highlight colors. Because selection is read from the data objects, a
 * changed flag only shows after that item is bound again.
 */
package com.syvatro.live.control.tab.learn.adapter

import com.syvatro.live.util.M3u8AnalysisUtil
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import cn.jzvd.JZUtils

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.databinding.ItemSwitchVideoListBinding

class SwitchVideoAdapter(context: Context, dataList: List<CommonVideoEntity>, private val currentType: String):
    CommomRvBindingAdapter<CommonVideoEntity, ItemSwitchVideoListBinding>(context, dataList) {
    override fun fillData(binding: ItemSwitchVideoListBinding, position: Int, itemData: CommonVideoEntity) {
        Log.e("tablearn", "fillData position: $position, id=${itemData.id}, isSelected=${itemData.isSelected}")
        // This stays empty for a type not matched below, so the title is only the number, e.g. "3"
        // for position 2.
        var realTitle = ""
        // 课程回放
        if (currentType == VideoPlayEnum.REPLAY.type){
            realTitle = "课程回放"
            // 课后题
        } else if (currentType == VideoPlayEnum.AFTER_CLASS_EXPLAIN.type) {
            realTitle = "课后题"
            // 课前预习
        }else if (currentType == VideoPlayEnum.PREVIEW.type) {
            realTitle = "课前预习"
        }
        binding.tvVideoName.text = realTitle + (position + 1)
        // Study material replaces the prefix-and-number title with an episode label, so position 0
        // becomes 第1集.
        if (currentType == VideoPlayEnum.STUDY_MATERIAL.type) {
            binding.tvVideoName.text = "第${position + 1}集"
        }
        val mHandler = Handler(Looper.getMainLooper())
        // The poster is cleared first because rows are recycled. Without this, a row whose URL is
        // empty would keep the previous item's poster.
        binding.videoPoster.setImageDrawable(null)
        if (!TextUtils.isEmpty(itemData.url)) {
            // The thumbnail is built synchronously on every bind. When there is no URL or it comes
            // back null, the poster stays cleared.
            val bitmap = M3u8AnalysisUtil.getFirstFrameFromVideo(itemData.url)
            Log.e("duration", "savePrevProgress fillData: $bitmap")
            if (bitmap != null) {
                binding.videoPoster.setImageBitmap(bitmap)
            }
        }
        // Selected rows get the purple label fill and the selected background. All others get a
        // translucent dark fill and the normal background.
        if (itemData.isSelected){
            binding.tvVideoName.setSolid(Color.parseColor("#A25FFF"))
            binding.llRoot.setBackgroundResource(R.drawable.shape_switch_video_item_selected)
        }else{
            binding.tvVideoName.setSolid(Color.parseColor("#4D000000"))
            binding.llRoot.setBackgroundResource(R.drawable.shape_switch_video_item_normal)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_switch_video_list
    }
}
