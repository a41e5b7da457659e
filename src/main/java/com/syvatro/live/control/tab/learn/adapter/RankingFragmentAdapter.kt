/*
 * Supplies a ViewPager2 with one RankingListFragment page per RankingFragmentParmas entry, so the
 * page count equals the list size. createFragment copies the entry's tab types, class name, course
 * number and two identifiers into RankingListFragment.newInstance, and FragmentStateAdapter keeps
 * the state of the fragments it creates.
 */
package com.syvatro.live.control.tab.learn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.synolor.common.network.bean.response.gf.RankingFragmentParmas
import com.syvatro.live.control.tab.learn.fragment.RankingListFragment

class RankingFragmentAdapter(
    fragmentActivity: FragmentActivity,
    private val list: List<RankingFragmentParmas>
) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return RankingListFragment.newInstance(
            list[position].firstTabType,
            list[position].secondTbaType,
            list[position].className,
            list[position].courseNum,
            list[position].miniClassCourseId,
            list[position].miniClassId,
        )
    }
    override fun getItemCount(): Int {
        return list.size
    }
}
