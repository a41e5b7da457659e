/*
 * Supplies the memorize-words pager with one MemorizeWordsFragment per word, created from its
 * position alone. The adapter holds the word list and weak references to the fragments it has
 * created, so callers can push score, button and translation updates into pages that are still
 * alive. submitData replaces the list, drops every stored reference and triggers a full refresh.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.synolor.common.hq.network.bean.response.WordsEnglishWordQuestion
import com.syvatro.live.hq.control.tab.learn.wordexercise.fragment.MemorizeWordsFragment
import java.lang.ref.WeakReference

/**
 * 背单词主区 Adapter
 * 每个单词一页，使用 FragmentStateAdapter
 */
class MemorizeWordsPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val wordList = mutableListOf<WordsEnglishWordQuestion>()
    /**
     * Keyed by position; an entry exists only for pages created through createFragment since the
     * last submitData, and get() returns null once the fragment is collected.
     */
    private val fragmentRefs = mutableMapOf<Int, WeakReference<MemorizeWordsFragment>>()

    /**
     * 提交数据（替换全部）
     */
    fun submitData(list: List<WordsEnglishWordQuestion>) {
        wordList.clear()
        wordList.addAll(list)
        // References are cleared because positions may now belong to different words.
        fragmentRefs.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): WordsEnglishWordQuestion? {
        if (position !in 0..wordList.lastIndex) return null
        return wordList[position]
    }

    fun getFragment(position: Int): MemorizeWordsFragment? {
        // Null for any page not created here since the last submitData or already collected, so
        // callers' updates are skipped for it.
        return fragmentRefs[position]?.get()
    }

    /**
     * 按 position 通知对应 Fragment 重新渲染。
     */
    fun notifyScore(position: Int, bean: WordsEnglishWordQuestion) {
        getFragment(position)?.render(bean)
    }

    /**
     * 更新对应 Fragment 的 my 按钮外观。
     */
    fun updateMyPronounceButton(position: Int, bean: WordsEnglishWordQuestion) {
        getFragment(position)?.updateMyPronounceButton()
    }

    /**
     * 应用所有已缓存 Fragment 的释义可见性状态。
     */
    fun applyTranslationVisibility(isVisible: Boolean) {
        // Reaches only fragments still referenced; pages created later do not receive this value
        // from here.
        fragmentRefs.forEach { (_, ref) ->
            ref.get()?.applyTranslationVisibility(isVisible)
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = MemorizeWordsFragment.newInstance(position)
        // Records the fragment before returning it so later updates for this position can reach
        // it.
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    override fun getItemCount(): Int = wordList.size

}
