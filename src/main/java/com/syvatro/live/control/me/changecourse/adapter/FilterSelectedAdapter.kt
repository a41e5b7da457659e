/*
 * Binds the chosen time slots as removable chips, each showing its phase name and start–end time.
 * The close control hands the slot to the listener set through setOnDeleteClickListener. The
 * adapter never removes the item itself; removing it and refreshing the list are up to that
 * listener.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.ClassBeginEndTimes
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemFilterSelectedViewBinding

class FilterSelectedAdapter(context: Context, dataList: MutableList<ClassBeginEndTimes>) :
    CommomRvBindingAdapter<ClassBeginEndTimes, ItemFilterSelectedViewBinding>(context, dataList) {

    override fun fillData(
        binding: ItemFilterSelectedViewBinding,
        position: Int,
        itemData: ClassBeginEndTimes
    ) {
        binding.apply {
            // For example, phase P running from T1 to T2 reads "P T1 - T2".
            tvValue.text = "${itemData.phaseName} ${itemData.courseStartTime} - ${itemData.courseEndTime}"

            mRlClose.setOnClickListener {
                onDeleteClick(itemData)
            }

        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_filter_selected_view
    }

    /**
     * Stays null until setOnDeleteClickListener is called; close taps before then do nothing.
     */
    private var deleteListener: ((ClassBeginEndTimes) -> Unit)? = null

    private fun onDeleteClick( itemData: ClassBeginEndTimes) {
        deleteListener?.invoke(itemData)
    }

    fun setOnDeleteClickListener(listener: (ClassBeginEndTimes) -> Unit) {
        this.deleteListener = listener
    }
}
