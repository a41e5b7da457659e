/*
 * Feeds ReadSentenceFragmentHW pages to a ViewPager2 from a list of AfterClassEnglishSentenceVo
 * items. It remembers each created fragment weakly by position, so the host can update translation
 * visibility, scores and the pronounce button on live pages without holding them in memory. Pages
 * are created from their position only, and the data itself is read back through getItem.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.synolor.common.hq.network.bean.response.AfterClassEnglishSentenceVo
import com.syvatro.live.hq.control.tab.learn.wordexercise.fragment.ReadSentenceFragmentHW
import java.lang.ref.WeakReference

class ReadSentencePagerAdapterHW(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val items = mutableListOf<AfterClassEnglishSentenceVo>()
    /**
     * Held weakly so pages that ViewPager2 destroys can be collected; a lookup then returns null.
     */
    private val fragmentRefs = mutableMapOf<Int, WeakReference<ReadSentenceFragmentHW>>()

    override fun getItemCount(): Int = items.size

    /**
     * Called by ViewPager2 the first time a page is shown; the reference is stored under that
     * position.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = ReadSentenceFragmentHW.newInstance(position)
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    fun getFragment(position: Int): ReadSentenceFragmentHW? = fragmentRefs[position]?.get()

    fun getItem(position: Int): AfterClassEnglishSentenceVo? =
        if (position in items.indices) items[position] else null

    /**
     * Swaps in the new items and drops every stored fragment reference before the pager rebinds.
     */
    fun submitData(list: List<AfterClassEnglishSentenceVo>) {
        items.clear()
        items.addAll(list)
        fragmentRefs.clear()
        notifyDataSetChanged()
    }

    /**
     * Only fragments that are still alive receive the change.
     */
    fun applyTranslationVisibility(isVisible: Boolean) {
        fragmentRefs.forEach { (_, weak) -> weak.get()?.applyTranslationVisibility(isVisible) }
    }

    /**
     * Has no effect when the fragment for position is not alive.
     */
    fun notifyScore(position: Int, bean: AfterClassEnglishSentenceVo) {
        getFragment(position)?.render(bean)
    }

    fun updateMyPronounceButton(position: Int, bean: AfterClassEnglishSentenceVo) {
        getFragment(position)?.updateMyPronounceButton()
    }
}
