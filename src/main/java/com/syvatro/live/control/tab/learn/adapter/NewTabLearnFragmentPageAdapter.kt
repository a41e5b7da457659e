/*
 * Supplies a fixed list of fragments to a ViewPager by position, so the page count equals the list
 * size. getItem returns the stored instance and never creates a new one.
 */
package com.syvatro.live.control.tab.learn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class NewTabLearnFragmentPageAdapter constructor(fm: FragmentManager, fragmentList: List<Fragment>) :
    FragmentPagerAdapter(
        fm
    ) {

    private  val fragmentManager = fm
    private val fragments = fragmentList

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
