/*
 * Holds the list of word answers and creates one page fragment per entry, keyed by page position.
 * Each created page is cached as a weak reference under the same position, so later calls can push
 * scores, pronounce-button refreshes and translation visibility into pages that still exist.
 * submitData replaces the list and drops every cached reference. ViewPager2 then refills the cache
 * through createFragment as it builds pages again.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.synolor.common.hq.network.bean.response.AfterClassEnglishWordAnswerVo
import com.syvatro.live.hq.control.tab.learn.wordexercise.fragment.MemorizeWordsFragmentHW
import java.lang.ref.WeakReference

class MemorizeWordsPagerAdapterHW(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    /**
     * Backing list for the page count and getItem. It is replaced as a whole by submitData and
     * never edited item by item.
     */
    private val wordAnswers = mutableListOf<AfterClassEnglishWordAnswerVo>()

    /**
     * 用 WeakReference 缓存 Fragment，避免内存泄漏
     */
    private val fragmentRefs = mutableMapOf<Int, WeakReference<MemorizeWordsFragmentHW>>()

    override fun getItemCount(): Int = wordAnswers.size

    /**
     * 同时创建 Fragment 和缓存，确保 position 与缓存 key 严格一致
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = MemorizeWordsFragmentHW.newInstance(position)
        // A later createFragment for the same position overwrites the entry. Once the fragment is
        // garbage collected, getFragment returns null for that position.
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    /**
     * Returns null for a position outside 0 until size, for example 5 in a 5-item list, instead of
     * throwing.
     */
    fun getItem(position: Int): AfterClassEnglishWordAnswerVo? =
        wordAnswers.getOrNull(position)

    /**
     * 获取指定 position 的 Fragment 引用
     */
    fun getFragment(position: Int): MemorizeWordsFragmentHW? =
        fragmentRefs[position]?.get()

    fun submitData(list: List<AfterClassEnglishWordAnswerVo>) {
        // 约定：数据提交后即与 ViewPager2 页码一一对应，Fragment key == position
        wordAnswers.clear()
        wordAnswers.addAll(list)
        // 清空旧 Fragment 引用，由 ViewPager2 按需重建
        fragmentRefs.clear()
        notifyDataSetChanged()
    }

    fun notifyScore(position: Int, bean: AfterClassEnglishWordAnswerVo) {
        // Does nothing if the page at this position has not been created yet or has been
        // collected.
        getFragment(position)?.render(bean)
    }

    /**
     * 更新指定 position 的"我的发音"按钮状态
     * @param position 单词位置
     * @param bean 单词语音答案对象
     */
    fun updateMyPronounceButton(position: Int, bean: AfterClassEnglishWordAnswerVo) {
        getFragment(position)?.updateMyPronounceButton()
    }

    /**
     * 统一控制所有页面的「词义」可见性
     */
    fun applyTranslationVisibility(isVisible: Boolean) {
        // Only pages still held in the map receive the change. Pages created after this call are
        // not reached by it.
        fragmentRefs.forEach { (_, ref) ->
            ref.get()?.applyTranslationVisibility(isVisible)
        }
    }
}
