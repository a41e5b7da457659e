/*
 * Binds each listening resource into a row showing its name, formatted duration, an idle or
 * playing icon, a background and a completion tag. The adapter-wide playing flag, set through
 * setIsPlaying, decides which icon the current item shows, and setIsPlaying rebinds every row so
 * the change reaches it. The audioType given at construction is compared with AudioPlayEnum types
 * to pick the completion-tag rules and the icon and text colors.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.ListeningResourceResp
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.constants.AudioPlayEnum
import com.syvatro.live.databinding.ItemAudioNewUiBinding

class AudioNewUIAdapter(context: Context, dataList: List<ListeningResourceResp>, val audioType: String) :
    CommomRvBindingAdapter<ListeningResourceResp, ItemAudioNewUiBinding>(context, dataList) {

    /**
     * Shared by all rows but read only for rows whose item isCurrent.
     */
    var playing = false

    override fun fillData(binding: ItemAudioNewUiBinding, position: Int, itemData: ListeningResourceResp) {
        binding.tvAudioName.setText(itemData.name)
        // The current item takes the highlighted background and shows the playing icon while
        // playing is true; other items always show the idle icon and pick their background by
        // isTaskComplete.
        if (itemData.isCurrent) {
            binding.llRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course_current)
            if (playing) {
                binding.ivNoPlay.setVisibility(View.GONE)
                binding.ivPlay.setVisibility(View.VISIBLE)
            } else {
                binding.ivNoPlay.setVisibility(View.VISIBLE)
                binding.ivPlay.setVisibility(View.GONE)
            }
        } else {
            binding.ivNoPlay.setVisibility(View.VISIBLE)
            binding.ivPlay.setVisibility(View.GONE)
            if (itemData.isTaskComplete) {
                binding.llRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course_normal)
            } else {
                binding.llRoot.setBackgroundResource(R.drawable.bg_shape_item_open_course)
            }
        }
        // duration is multiplied by 1000 because getTimeString takes milliseconds: duration 75
        // becomes 75000 ms and shows as 01:15. Zero or negative durations hide the label.
        if (itemData.duration > 0) {
            binding.tvDuration.setText(getTimeString(itemData.duration * 1000))
            binding.tvDuration.setVisibility(View.VISIBLE)
        } else {
            binding.tvDuration.setVisibility(View.GONE)
        }
        if (audioType.equals(AudioPlayEnum.TEXT_BOOK.type)){
            binding.ivCompleteTag.visibility = View.INVISIBLE
        }else if(audioType.equals(AudioPlayEnum.MINI_CLASS.type)){
            binding.ivCompleteTag.visibility = View.INVISIBLE
        }else if(audioType.equals(AudioPlayEnum.LISTENER.type)){
            // Listening items are styled by openFlag: closed ones get the disabled idle icon and
            // another name color, open ones the normal icon and name color; the duration color is
            // the same either way.
            if (!itemData.openFlag){
                binding.ivNoPlay.setImageResource(R.drawable.audio_no_play_icon2_enabled)
                binding.tvAudioName.setTextColor(Color.parseColor("#868790"))
                binding.tvDuration.setTextColor(Color.parseColor("#ff7c7f8d"))
            }else{
                binding.ivNoPlay.setImageResource(R.drawable.audio_no_play_icon2)
                binding.tvAudioName.setTextColor(Color.parseColor("#ff232533"))
                binding.tvDuration.setTextColor(Color.parseColor("#ff7c7f8d"))
            }
            // The tag shows only for completed items that are not current; INVISIBLE rather than
            // GONE keeps its space so the row layout does not shift.
            if(itemData.isTaskComplete){
                if (itemData.isCurrent){
                    binding.ivCompleteTag.visibility = View.INVISIBLE
                }else{
                    binding.ivCompleteTag.visibility = View.VISIBLE
                }
            }else{
                binding.ivCompleteTag.visibility = View.INVISIBLE
            }
        }else{
            // Any other audioType ends up with the same completion-tag rule as the listening case,
            // without touching the icon or colors.
            binding.ivCompleteTag.visibility = View.GONE
            if(itemData.isTaskComplete){
                if (itemData.isCurrent){
                    binding.ivCompleteTag.visibility = View.INVISIBLE
                }else{
                    binding.ivCompleteTag.visibility = View.VISIBLE
                }
            }else{
                binding.ivCompleteTag.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_audio_new_ui
    }

    /**
     * Gives mm:ss, or hh:mm:ss from one hour up, and 00:00 for anything under a second. Example:
     * 3725000 ms is 3725 s, so seconds 5 and minutes 62, which splits into hour 1 and minute 2 and
     * yields 01:02:05.
     */
    fun getTimeString(millisecond: Int): String? {
        if (millisecond < 1000) {
            return "00:00"
        }
        val second = millisecond / 1000
        var unit = second % 60
        var hour: Long = 0
        var minute = second / 60
        if (minute >= 60) {
            hour = (minute / 60).toLong()
            minute %= 60
        }
        var unitString: String? = if (unit < 10) "0$unit" else unit.toString()
        var hourString: String? = ""
        var minuteString: String? = if (minute < 10 && hour < 1) "0$minute:" else if (minute < 10) "0$minute:" else "$minute:"
        if (hour > 0) {
            hourString = if (hour < 10) "0$hour:" else "$hour:"
        }
        return if (hour != 0L) {
            "$hourString$minuteString$unitString"
        } else minuteString + unitString
    }

    /**
     * Rebinds the whole list because the flag affects whichever row is current.
     */
    fun setIsPlaying(isPlay:Boolean){
        playing = isPlay
        notifyDataSetChanged()
    }

}
