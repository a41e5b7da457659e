/*
 * Feeds a ViewPager2 with one PracticeQuestionFragment per WordsLibQuestion, building each page
 * from its index alone, while items holds the data that getItem serves by position. Weak
 * references to created pages, keyed by position, let callers reach a live page through
 * getFragment. submitData replaces the list, drops every stored reference and rebuilds all pages,
 * so getFragment returns null until a page is created again.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.synolor.common.hq.network.bean.response.WordsLibQuestion
import com.syvatro.live.hq.control.tab.learn.wordexercise.fragment.PracticeQuestionFragment

/**
 * 题目页面适配器
 */
class PracticeQuestionPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    private val items = mutableListOf<WordsLibQuestion>()
    
    // 保存Fragment引用，用于从外部获取
    private val fragmentRefs = mutableMapOf<Int, java.lang.ref.WeakReference<PracticeQuestionFragment>>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val fragment = PracticeQuestionFragment.newInstance(position)
        // 使用弱引用保存Fragment引用，避免内存泄漏
        fragmentRefs[position] = java.lang.ref.WeakReference(fragment)
        return fragment
    }
    
    /**
     * 获取指定位置的Fragment引用
     */
    fun getFragment(position: Int): PracticeQuestionFragment? {
        return fragmentRefs[position]?.get()
    }
    
    /**
     * 获取指定位置的数据
     */
    fun getItem(position: Int): WordsLibQuestion? {
        // Out-of-range indices, including -1 or any index on an empty list, give null instead of
        // throwing.
        return if (position in 0 until items.size) items[position] else null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(list: List<WordsLibQuestion>) {
        items.clear()
        items.addAll(list)
        fragmentRefs.clear()
        notifyDataSetChanged()
    }
}
