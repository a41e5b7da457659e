/*
 * Binds report rows that show a word and its completion count, with section headers. In the
 * default mode, the new-word header (type "0") and the unfamiliar header (type "1") appear on the
 * first row of their type. When the adapter is constructed as unfamiliar, only row 0 shows the
 * unfamiliar header, and the count label text is replaced.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.content.Context

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.WordDetailListBean
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemWordBankReportWordListBinding

class StudyWordBankReportAdapter(context: Context, dataList: List<WordDetailListBean>, isUmfamiliar:Boolean) :
    CommomRvBindingAdapter<WordDetailListBean, ItemWordBankReportWordListBinding>(context, dataList) {

    private val unfamiliar = isUmfamiliar

    override fun getItemLayoutId(): Int {
        return R.layout.item_word_bank_report_word_list
    }

    override fun fillData(binding: ItemWordBankReportWordListBinding, position: Int, itemData: WordDetailListBean) {
        binding.tvWord.text = itemData.name
        binding.tvCount.text = itemData.completionCount.toString()
        if (!unfamiliar) {
            // Both indexes are recomputed from the whole list on every bind. For types 0,0,1,1,
            // the new-word header shows on row 0 and the unfamiliar header on row 2.
            val typeNewWordIndex = dataList.indexOfFirst { it.type == "0" }
            val typeUnFamiliarIndex = dataList.indexOfFirst { it.type == "1" }
            if (typeNewWordIndex != -1) {
                if (typeNewWordIndex == position) {
                    binding.mGroupNewWord.visible()
                } else {
                    binding.mGroupNewWord.gone()
                }
            }
            if (typeUnFamiliarIndex != -1) {
                if (typeUnFamiliarIndex == position) {
                    binding.mGroupUnFamiliarWord.visible()
                } else {
                    binding.mGroupUnFamiliarWord.gone()
                }
            }
        } else {
            binding.mTvCompleteCountUnFamiliar.text = "错误次数"
            // In this mode the list is treated as a single section, so the new-word header is
            // hidden on every row.
            if (position == 0) {
                binding.mGroupNewWord.gone()
                binding.mGroupUnFamiliarWord.visible()
            } else {
                binding.mGroupNewWord.gone()
                binding.mGroupUnFamiliarWord.gone()
            }
        }
    }

}
