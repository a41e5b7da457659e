/*
 * Binds filter phase entries as text cells styled by each entry's checkedPhase flag. Checked
 * entries get a tinted background, accent text and bold type. Other entries get a white
 * background, dark text and normal weight. The adapter only reads the flag; nothing here changes
 * it.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.PhaseInfo
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemFilterPhaseViewBinding

class FilterPhaseAdapter(context: Context, dataList: MutableList<PhaseInfo>) :
    CommomRvBindingAdapter<PhaseInfo, ItemFilterPhaseViewBinding>(context, dataList) {

    override fun fillData(
        binding: ItemFilterPhaseViewBinding,
        position: Int,
        itemData: PhaseInfo
    ) {
        binding.apply {
            tvPhase.text = itemData.phaseName

            // Background, text color and typeface are all set on both branches, so a reused cell
            // never keeps another entry's checked style.
            if (itemData.checkedPhase) {
                tvPhase.setBackgroundColor(Color.parseColor("#F5F0FF"))
                tvPhase.setTextColor(Color.parseColor("#A764FE"))
                tvPhase.setTypeface(null, Typeface.BOLD)
            } else {
                tvPhase.setBackgroundColor(Color.parseColor("#ffffff"))
                tvPhase.setTextColor(Color.parseColor("#e6000000"))
                tvPhase.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_filter_phase_view
    }

}
