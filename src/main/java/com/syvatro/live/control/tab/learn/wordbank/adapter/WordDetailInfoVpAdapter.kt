/*
 * Pages WordDetailInfoFragment instances in a ViewPager2 over one of two lists: unfamiliarRecords
 * when isUnfamiliad is true, detailList otherwise. Each page is built from the element at its
 * position, through newInstance or newInstance2 to match the list's type.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.synolor.common.network.bean.gf.DetailListBean
import com.synolor.common.network.bean.gf.UnfamiliarWordRecords
import com.syvatro.live.control.tab.learn.wordbank.fragment.WordDetailInfoFragment

class WordDetailInfoVpAdapter(
    fragmentActivity: FragmentActivity,
    val unfamiliarRecords: List<UnfamiliarWordRecords>?,
    val detailList: List<DetailListBean>?,
    val isUnfamiliad: Boolean
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {

        return if (isUnfamiliad){
            WordDetailInfoFragment.newInstance(unfamiliarRecords!![position])
        } else{
            WordDetailInfoFragment.newInstance2(detailList!![position])
        }
    }

    override fun getItemCount(): Int {
        return if (isUnfamiliad){
            // A null list counts as zero pages, so ViewPager2 never requests a fragment from it.
            if (unfamiliarRecords == null) 0 else unfamiliarRecords!!.size
        } else {
            if (detailList == null) 0 else detailList!!.size
        }
    }
}
