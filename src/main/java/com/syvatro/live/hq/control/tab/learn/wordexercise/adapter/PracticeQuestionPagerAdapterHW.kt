/*
 * Supplies a ViewPager2 with one PracticeQuestionFragmentHW per QuestionAnswerDetailVo, building
 * each page from its index alone, while items keeps the data returned by getItem. Pages are
 * remembered through weak references keyed by position, so getFragment can hand a live page back
 * to the caller. A page that was never created, or has been collected, yields null.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.synolor.common.hq.network.bean.response.QuestionAnswerDetailVo
import com.syvatro.live.hq.control.tab.learn.wordexercise.fragment.PracticeQuestionFragmentHW

/**
 * 题目页面适配器
 */
class PracticeQuestionPagerAdapterHW(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    private val items = mutableListOf<QuestionAnswerDetailVo>()
    
    // 保存Fragment引用，用于从外部获取
    private val fragmentRefs = mutableMapOf<Int, java.lang.ref.WeakReference<PracticeQuestionFragmentHW>>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val fragment = PracticeQuestionFragmentHW.newInstance(position)
        // 使用弱引用保存Fragment引用，避免内存泄漏
        fragmentRefs[position] = java.lang.ref.WeakReference(fragment)
        return fragment
    }
    
    /**
     * 获取指定位置的Fragment引用
     */
    fun getFragment(position: Int): PracticeQuestionFragmentHW? {
        return fragmentRefs[position]?.get()
    }
    
    /**
     * 获取指定位置的数据
     */
    fun getItem(position: Int): QuestionAnswerDetailVo? {
        return if (position in 0 until items.size) items[position] else null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(list: List<QuestionAnswerDetailVo>) {
        // Replacing the list also empties fragmentRefs, because stored positions may point at
        // pages built for the old data. Every page is then rebuilt through notifyDataSetChanged.
        items.clear()
        items.addAll(list)
        fragmentRefs.clear()
        notifyDataSetChanged()
    }
}
