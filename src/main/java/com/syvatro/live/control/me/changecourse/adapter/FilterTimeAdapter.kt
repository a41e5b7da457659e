/*
 * Binds the time slots nested inside a FilterPhaseTimeAdapter row, each as a start–end label plus
 * a check image picked by checkedTime. That owning adapter handles the clicks and flips the flag.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.ClassBeginEndTimes
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemFilterTimeViewBinding

class FilterTimeAdapter(context: Context, dataList: MutableList<ClassBeginEndTimes>) :
    CommomRvBindingAdapter<ClassBeginEndTimes, ItemFilterTimeViewBinding>(context, dataList) {

    override fun fillData(
        binding: ItemFilterTimeViewBinding,
        position: Int,
        itemData: ClassBeginEndTimes
    ) {
        binding.apply {
            // For example, a slot from T1 to T2 reads "T1 - T2".
            mTvTime.text = "${itemData.courseStartTime} - ${itemData.courseEndTime}"
            // The image is set on both branches, so a reused row shows only its own slot's state.
            if (itemData.checkedTime) {
                IvCheck.setImageResource(R.drawable.course_change_checked_checked)
            } else {
                IvCheck.setImageResource(R.drawable.course_change_checked_normal)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_filter_time_view
    }
}
