/*
 * Binds each phase as a titled block holding a nested list of its time slots, which a
 * FilterTimeAdapter draws over the phase's own timeList. Tapping a slot flips that slot's
 * checkedTime in place, then reports the phase's position and object to the listener set through
 * onCheckChangeListener.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.PhaseInfo
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemFilterPhaseTimeViewBinding

class FilterPhaseTimeAdapter(context: Context, dataList: MutableList<PhaseInfo>) :
    CommomRvBindingAdapter<PhaseInfo, ItemFilterPhaseTimeViewBinding>(context, dataList) {

    private var checkChangeListener: ((Int, PhaseInfo) -> Unit)? = null


    fun onCheckChangeListener(listener: (Int, PhaseInfo) -> Unit) {
        checkChangeListener = listener
    }


    override fun fillData(
        binding: ItemFilterPhaseTimeViewBinding,
        position: Int,
        itemData: PhaseInfo
    ) {
        binding.tvPhaseName.text = itemData.phaseName
        // A new nested adapter, layout manager and click handler are made on every bind. All of
        // them share the same timeList, so flips write straight into the phase data.
        val mAdapter = FilterTimeAdapter(context, itemData.timeList)
        // With no item animator, changes to the nested list appear without animation.
        binding.mRvTime.itemAnimator = null
        binding.mRvTime.layoutManager = LinearLayoutManager(context)
        binding.mRvTime.adapter = mAdapter


        mAdapter.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                // The flag is toggled rather than set, so a second tap on the same slot clears it.
                itemData.timeList[pos].checkedTime =
                    !itemData.timeList[pos].checkedTime

                // reports the phase's own position, not the tapped time slot
                checkChangeListener?.invoke(position, itemData)
            }
        })

    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_filter_phase_time_view
    }
}
