/*
 * Binds each SuperPlayerModel in the switch-video list, labels each row by the adapter's
 * currentType and highlights the selected item. Replay, after-class and preview rows get a prefix
 * plus a 1-based index. Study material rows get an episode label, and the two extra types show the
 * model's title. Any other type shows only the number.
 */
package com.syvatro.live.video

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.databinding.ItemSwitchVideoListBinding

class SwitchVideoAdapter(context: Context, dataList: List<SuperPlayerModel>, val currentType: String) : CommomRvBindingAdapter<SuperPlayerModel, ItemSwitchVideoListBinding>(context, dataList) {

    override fun fillData(binding: ItemSwitchVideoListBinding, position: Int, itemData: SuperPlayerModel) {
        Log.e("tablearn","fillData position: $position, id=${itemData.resourceId}, isSelected=${itemData.isSelected}")
        var text = when {
            currentType==VideoPlayEnum.REPLAY.type -> "课程回放"
            currentType==VideoPlayEnum.AFTER_CLASS_EXPLAIN.type -> "课后题"
            currentType==VideoPlayEnum.PREVIEW.type -> "课前预习"
            else -> ""
        }
        // Later checks overwrite this default label, so the order of the checks decides which
        // label wins.
        binding.tvVideoName.text = "$text${position+1}"
        if (currentType==VideoPlayEnum.STUDY_MATERIAL.type){
            binding.tvVideoName.text = "第${position+1}集"
        }
        if (currentType==VideoPlayEnum.EXTRA_TEXT.type || currentType == VideoPlayEnum.EXTRA_CLASS.type){
            binding.tvVideoName.text = itemData.title
        }
        val mainHandler = Handler(Looper.getMainLooper())
        if (TextUtils.isEmpty(itemData.url)){

        }
        // The highlight comes only from itemData.isSelected, so changing the selection means
        // updating the models and rebinding the rows.
        if (itemData.isSelected) {
            binding.tvVideoName.setSolid(Color.parseColor("#A25FFF"))
            binding.llRoot.setBackgroundResource(R.drawable.shape_switch_video_item_selected)
        } else {
            binding.tvVideoName.setSolid(Color.parseColor("#4D000000"))
            binding.llRoot.setBackgroundResource(R.drawable.shape_switch_video_item_normal)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_switch_video_list
    }

}
