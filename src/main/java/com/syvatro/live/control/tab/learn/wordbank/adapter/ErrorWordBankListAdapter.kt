/*
 * Binds each unfamiliar-word record to a row that shows the word's name and a play control fed
 * with its pronunciation audio URL.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.content.Context

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.UnfamiliarWordRecords
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemErrorWordBankListBinding

class ErrorWordBankListAdapter(
        context: Context, dataList: List<UnfamiliarWordRecords>
) : CommomRvBindingAdapter<UnfamiliarWordRecords, ItemErrorWordBankListBinding>(context, dataList) {

    /**
     * Rows here set no status icon and no visibility, only the name text and the audio URL.
     */
    override fun fillData(binding: ItemErrorWordBankListBinding, position: Int, itemData: UnfamiliarWordRecords) {
            binding.apply {
                tvWord.text=itemData.name
                ivPlayWord.setAudioUrl(itemData.pronunciationMp3Url)
            }
    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_error_word_bank_list
    }
}
