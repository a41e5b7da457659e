/*
 * A FrameLayout that inflates its own layout and shows a RecyclerView bound to sentenceList
 * through an anonymous CommomRvBindingAdapter. setData clears and refills the same list instance
 * given to the adapter instead of replacing it. It then notifies the adapter and hides the whole
 * view when nothing is left.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.PartOfSpeechListBean
import com.syvatro.live.R
import com.syvatro.live.databinding.ExampleSentenceItemViewBinding
import com.syvatro.live.databinding.ExampleSentenceViewBinding

/**
 * 单词例句列表：每条显示英文例句和中文翻译。
 */
class ExampleSentenceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot true adds the inflated layout as this FrameLayout's child.
     */
    private val binding: ExampleSentenceViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.example_sentence_view, this, true)

    private val sentenceList = mutableListOf<PartOfSpeechListBean>()

    private val adapter = object : CommomRvBindingAdapter<PartOfSpeechListBean, ExampleSentenceItemViewBinding>(context, sentenceList) {
        override fun getItemLayoutId(): Int = R.layout.example_sentence_item_view

        // Rows are recycled, so the Chinese line's visibility is set in both branches; setting it
        // only to GONE would leave a recycled row hidden for an item that has a translation.
        override fun fillData(binding: ExampleSentenceItemViewBinding, position: Int, itemData: PartOfSpeechListBean) {
            binding.tvSentenceEn.text = itemData.englishExample
            if (TextUtils.isEmpty(itemData.chineseExample)) {
                binding.tvSentenceZh.visibility = View.GONE
            } else {
                binding.tvSentenceZh.visibility = View.VISIBLE
                binding.tvSentenceZh.text = itemData.chineseExample
            }
        }
    }

    init {
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            // The list sits inside the page's scroll view and scrolls with it.
            override fun canScrollVertically() = false
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Shows the beans that carry an English example, in the given order.
     */
    fun setData(list: List<PartOfSpeechListBean>?) {
        sentenceList.clear()
        // filterTo appends into sentenceList; beans with an empty or null English example are
        // dropped, and a null list leaves it empty.
        list?.filterTo(sentenceList) { !TextUtils.isEmpty(it.englishExample) }
        adapter.notifyDataSetChanged()
        // For example, three beans with no English example leave the list empty, and the view goes
        // GONE.
        visibility = if (sentenceList.isEmpty()) View.GONE else View.VISIBLE
    }
}
