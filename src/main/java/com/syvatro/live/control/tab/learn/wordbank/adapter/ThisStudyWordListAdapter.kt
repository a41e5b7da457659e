/*
 * Binds studied words, each with its name, a pronunciation player and the shared study count.
 * Section headers appear for new words (type "0") and unfamiliar words (type "1").
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.content.Context

import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.DetailListBean
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.ItemErrorWordBankListBinding

class ThisStudyWordListAdapter(context: Context, dataList: List<DetailListBean>) :
    CommomRvBindingAdapter<DetailListBean, ItemErrorWordBankListBinding>(context, dataList) {

    private var studyCount: Int = 0

    override fun getItemLayoutId(): Int {
        return R.layout.item_error_word_bank_list
    }

    /**
     * Only row 0 is rebound, so other rows show the new count only when they are next bound.
     */
    fun setStudyCount(count: Int) {
        studyCount = count
        notifyItemChanged(0)
    }

    override fun fillData(binding: ItemErrorWordBankListBinding, position: Int, itemData: DetailListBean) {
        binding.tvWord.text = itemData.word.name
        binding.mTvStudyCount.text = "数量：" + studyCount.toString() + "个"
        binding.ivPlayWord.setAudioUrl(itemData.word?.pronunciationMp3Url)

        val typeNewWordList = dataList.filter { it.type=="0" }
        val typeUnFamiliarList = dataList.filter { it.type=="1" }

        // When any new word exists, row 0 gets the new-word header and other rows lose both
        // headers. The first-index checks below then override this.
        if (!typeNewWordList.isNullOrEmpty()){
            if (position == 0){
                binding.mGroupNewWord.visible()
                binding.mGroupUnFamiliarWord.gone()
            }else{
                binding.mGroupNewWord.gone()
                binding.mGroupUnFamiliarWord.gone()
            }
        }

        // For types 0,1,1, the new-word header lands on row 0 and the unfamiliar header on row 1.
        // A type absent from the list leaves its header untouched here.
        val typeNewWordIndex = dataList.indexOfFirst { it.type=="0" }
        val typeUnFamiliarIndex = dataList.indexOfFirst { it.type=="1" }
        if (typeNewWordIndex != -1){
            if (typeNewWordIndex == position){
                binding.mGroupNewWord.visible()
            }else{
                binding.mGroupNewWord.gone()
            }
        }
        if (typeUnFamiliarIndex != -1){
            if (typeUnFamiliarIndex == position){
                binding.mGroupUnFamiliarWord.visible()
            }else{
                binding.mGroupUnFamiliarWord.gone()
            }
        }

    }

}
