/*
 * Binds each word record to one list row, showing the word's name, a status icon that appears only
 * for learned words, and a play control given the word's pronunciation audio URL; the row layout
 * comes from getItemLayoutId.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.content.Context
import android.view.View

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.WordRecordsBean
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemAllWordListBinding

class AllWordListAdapter(
        context: Context, dataList: List<WordRecordsBean>
) : CommomRvBindingAdapter<WordRecordsBean, ItemAllWordListBinding>(context, dataList) {

    override fun fillData(binding: ItemAllWordListBinding, position: Int, itemData: WordRecordsBean) {
        binding.apply {
            tvWord.text=itemData.name
            // Both branches assign visibility, so the icon reflects only this item's learned flag
            // and never keeps a value from whatever the binding showed before.
            if (itemData.learned){
                ivStatus.visibility= View.VISIBLE
            }else{
                ivStatus.visibility= View.GONE
            }
            // The pronunciation URL goes to the play view as it is, with no check here for a null
            // or empty value.
            ivPlayWord.setAudioUrl(itemData.pronunciationMp3Url)
        }
    }


    override fun getItemLayoutId(): Int {
        return R.layout.item_all_word_list
    }
}
