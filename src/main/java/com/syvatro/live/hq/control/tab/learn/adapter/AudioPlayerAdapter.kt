/*
 * Binds each audio row from its record and two adapter-wide values: the current index and whether
 * it plays. The current row gets the highlight background and a play or not-playing icon chosen
 * from playing. Other rows pick their background from completed and show the completion tag.
 * setCurrentPosition and setIsPlaying change those values and redraw the rows.
 */
package com.syvatro.live.hq.control.tab.learn.adapter

import android.content.Context
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.hq.network.bean.response.TenStudentAudioResourceVO
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemAudioNewUiBinding

/**
 * 小学英语课后音频列表适配器：高亮当前音频，当前行按播放状态显示播放图标，已完成的其他行显示完成标记。
 */
class AudioPlayerAdapter(context: Context, dataList: List<TenStudentAudioResourceVO>) :
    CommomRvBindingAdapter<TenStudentAudioResourceVO, ItemAudioNewUiBinding>(context, dataList) {

    /**
     * Index of the current audio in the list.
     */
    private var currentPosition = 0

    /**
     * Affects only the current row; every other row shows the not-playing icon.
     */
    private var playing = false

    /**
     * Both branches set the background and both icons, so reused rows keep no leftover highlight
     * or icon state.
     */
    override fun fillData(binding: ItemAudioNewUiBinding, position: Int, itemData: TenStudentAudioResourceVO) {
        binding.tvAudioName.text = itemData.resourceName
        val isCurrent = position == currentPosition
        if (isCurrent) {
            binding.llRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course_current)
            binding.ivNoPlay.visibility = if (playing) View.GONE else View.VISIBLE
            binding.ivPlay.visibility = if (playing) View.VISIBLE else View.GONE
        } else {
            binding.llRoot.setBackgroundResource(
                if (itemData.completed) R.drawable.bg_shape_item_open_course_normal
                else R.drawable.bg_shape_item_open_course
            )
            binding.ivNoPlay.visibility = View.VISIBLE
            binding.ivPlay.visibility = View.GONE
        }
        // duration is in seconds; zero or negative hides the label.
        if (itemData.duration > 0) {
            binding.tvDuration.text = getTimeString(itemData.duration)
            binding.tvDuration.visibility = View.VISIBLE
        } else {
            binding.tvDuration.visibility = View.GONE
        }
        // The tag is hidden with INVISIBLE rather than GONE, so it keeps its space; the current
        // row never shows it.
        binding.ivCompleteTag.visibility = if (itemData.completed && !isCurrent) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_audio_new_ui
    }

    /**
     * Example: 75 gives "01:15", 3725 gives "01:02:05".
     */
    private fun getTimeString(seconds: Int): String {
        val hour = seconds / 3600
        val minute = seconds % 3600 / 60
        val second = seconds % 60
        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
    }

    /**
     * Redraws all rows, although playing only affects the current one.
     */
    fun setIsPlaying(isPlay: Boolean) {
        playing = isPlay
        notifyDataSetChanged()
    }

    /**
     * Moves the highlight; only the old and the new current rows are redrawn.
     */
    fun setCurrentPosition(position: Int) {
        // The old index is read before the update so that both the old and the new rows are
        // redrawn. When they match, the same row is simply notified twice.
        val old = currentPosition
        currentPosition = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }
}
