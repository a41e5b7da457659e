/*
 * Binds each CommonVideoEntity to one playlist row, showing its name, a poster taken from the
 * video's first frame, and a text colour that marks the selected entry. The base adapter calls
 * fillData per row, and every styled property is set on each call.
 */
package com.syvatro.live.control.tab.learn.activity.video

import com.syvatro.live.util.M3u8AnalysisUtil
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import cn.jzvd.JZUtils
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.CommonVideoEntity
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemXhVideoPlayListBinding

class XhVideoPlayListAdapter(
    context: Context,
    dataList: List<CommonVideoEntity>
) : CommomRvBindingAdapter<CommonVideoEntity, ItemXhVideoPlayListBinding>(context, dataList) {
    /**
     * Layout resource that backs ItemXhVideoPlayListBinding for each row.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.item_xh_video_play_list
    }

    /**
     * Sets every view property on each call, so a reused row keeps nothing from the item it showed
     * before.
     */
    override fun fillData(binding: ItemXhVideoPlayListBinding, position: Int, itemData: CommonVideoEntity) {
        binding.tvVideoName.text = itemData.name
        // A thumbnail is attempted only once a URL is known. If no URL is set or no frame is
        // returned, the poster is cleared to a blank image.
        val bitmap: Bitmap? = if (TextUtils.isEmpty(itemData.url).not()) M3u8AnalysisUtil.getFirstFrameFromVideo(itemData.url) else null
        // A 1×1 bitmap replaces any poster left from an earlier binding rather than leaving it
        // shown.
        binding.stvPoster.setDrawable(bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Selected rows show the name and duration in the accent colour; other rows use black and
        // grey.
        if (itemData.isSelected) {
            binding.tvVideoName.setTextColor(Color.parseColor("#A25FFF"));
            binding.tvVideoDuration.setTextColor(Color.parseColor("#A25FFF"));
            binding.stvPoster.setStrokeWidth(DisplayUtil.dp2px(context, 2f).toFloat());
        } else {
            binding.tvVideoName.setTextColor(Color.parseColor("#000000"));
            binding.tvVideoDuration.setTextColor(Color.parseColor("#ff7c7f8d"));
            binding.stvPoster.setStrokeWidth(DisplayUtil.dp2px(context, 2f).toFloat());
        }
    }
}
