/*
 * Supplies one ReadSentenceFragment per question to a ViewPager2 and keeps weak references to the
 * fragments it creates. The host uses these references to push translation visibility, scores and
 * button updates into pages that are still alive. Questions are held here and exposed through
 * getItem, while each fragment is built from its position alone.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.synolor.common.hq.network.bean.response.WordsSentencePatternQuestion
import com.syvatro.live.hq.control.tab.learn.wordexercise.fragment.ReadSentenceFragment
import java.lang.ref.WeakReference

class ReadSentencePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val questions = mutableListOf<WordsSentencePatternQuestion>()
    /**
     * Weak references stop this map from keeping destroyed pages alive; getFragment returns null
     * for a page that was never created or has already been collected.
     */
    private val fragmentRefs = mutableMapOf<Int, WeakReference<ReadSentenceFragment>>()

    override fun getItemCount(): Int = questions.size

    /**
     * ViewPager2 calls this when a page is first needed, and the new fragment is recorded under
     * its position.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = ReadSentenceFragment.newInstance(position)
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    fun getFragment(position: Int): ReadSentenceFragment? = fragmentRefs[position]?.get()

    fun getItem(position: Int): WordsSentencePatternQuestion? =
        if (position in questions.indices) questions[position] else null

    /**
     * Replaces all questions and forgets the old fragment references before the pager rebinds.
     */
    fun submitData(list: List<WordsSentencePatternQuestion>) {
        questions.clear()
        questions.addAll(list)
        fragmentRefs.clear()
        notifyDataSetChanged()
    }

    /**
     * Reaches only pages whose fragments are still referenced.
     */
    fun applyTranslationVisibility(isVisible: Boolean) {
        fragmentRefs.forEach { (_, weak) -> weak.get()?.applyTranslationVisibility(isVisible) }
    }

    /**
     * Does nothing when the page at position has no live fragment.
     */
    fun notifyScore(position: Int, bean: WordsSentencePatternQuestion) {
        getFragment(position)?.render(bean)
    }

    fun updateMyPronounceButton(position: Int, bean: WordsSentencePatternQuestion) {
        getFragment(position)?.updateMyPronounceButton()
    }
}
