/*
 * Turns each ClockInfo into one calendar cell of a list. A day of "0" collapses the cell, and the
 * status string picks the cell's text, background, text color and whether the stamp image shows.
 * The class keeps no fields, so each cell's look depends only on its own item.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.content.Context
import android.graphics.Color
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.ClockInfo
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.enum_.ClockInEnum
import com.syvatro.live.databinding.ItemClockinCalendraViewBinding

/**
 * 词单打卡
 */
class WordBankClockInAdapter(context: Context, dataList: List<ClockInfo>) :
    CommomRvBindingAdapter<ClockInfo, ItemClockinCalendraViewBinding>(context, dataList) {

    /**
     * Layout for every cell; it must be the layout behind ItemClockinCalendraViewBinding, since
     * fillData reaches clRoot, tvItem and ivStatus through that binding.
     */
    override fun getItemLayoutId(): Int {
        return R.layout.item_clockin_calendra_view
    }

    /**
     * Each matched branch sets text, background, text color and ivStatus visibility on its own. If
     * status matches none of the ClockInEnum types, none of these is set, and the views keep
     * whatever they held before.
     */
    override fun fillData(binding: ItemClockinCalendraViewBinding, position: Int, itemData: ClockInfo) {

        // A day of "0" hides the whole cell with GONE. The else branch makes it visible again,
        // because a reused row hidden for one item would otherwise stay hidden.
        if (itemData.day == "0") {
            binding.clRoot.visibility = View.GONE
        } else {
            binding.clRoot.visibility = View.VISIBLE
        }

        when {
            // The branches are tested in order and the first status match wins. Past days with
            // PRE_NORMAL show the day number, and PRE_NO_CLOCKIN shows the label "补" in orange.
            itemData.status.equals(ClockInEnum.PRE_NORMAL.type) -> {
                binding.tvItem.text = itemData.day
                binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_prev2)
                binding.tvItem.setTextColor(Color.parseColor("#A35EFF"))
                binding.ivStatus.visibility = View.GONE
            }
            itemData.status.equals(ClockInEnum.PRE_NO_CLOCKIN.type) -> {
                binding.tvItem.text = "补"
                binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_prev2)
                binding.tvItem.setTextColor(Color.parseColor("#FF8600"))
                binding.ivStatus.visibility = View.GONE
            }
            // The clocked-in states blank the text and show ivStatus. They differ only in the
            // stamp drawable and the text color.
            itemData.status.equals(ClockInEnum.PRE_IS_CLOCKIN.type) -> {
                binding.tvItem.text = ""
                binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
                binding.tvItem.setTextColor(Color.parseColor("#FF8600"))
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setBackgroundResource(R.drawable.word_bank_is_clock_in)
            }
            itemData.status.equals(ClockInEnum.TODAY_NO_CLOCKIN.type) -> {
                binding.tvItem.text = "今"
                binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
                binding.tvItem.setTextColor(Color.WHITE)
                binding.ivStatus.visibility = View.GONE
            }
            itemData.status.equals(ClockInEnum.TODAY_IS_CLOCKIN.type) -> {
                binding.tvItem.text = ""
                binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
                binding.tvItem.setTextColor(Color.WHITE)
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setBackgroundResource(R.drawable.word_bank_is_clock_in_today)
            }
            itemData.status.equals(ClockInEnum.FIRST_CLOCKIN.type) -> {
                binding.tvItem.text = ""
                binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_today)
                binding.tvItem.setTextColor(Color.WHITE)
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setBackgroundResource(R.drawable.word_bank_is_clock_in_first)
            }
            // Upcoming days show the day number on the next-style background, with no stamp.
            itemData.status.equals(ClockInEnum.NEXT.type) -> {
                binding.tvItem.text = itemData.day
                binding.tvItem.setBackgroundResource(R.drawable.word_bank_calandar_next)
                binding.tvItem.setTextColor(Color.parseColor("#EACEAC"))
                binding.ivStatus.visibility = View.GONE
            }
        }
    }
}
