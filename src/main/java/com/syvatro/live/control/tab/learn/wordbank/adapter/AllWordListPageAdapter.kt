/*
 * Serves a fixed list of fragments to a ViewPager by position, resuming only the current page,
 * while the empty destroyItem override keeps pages from being torn down when they scroll away.
 */
package com.syvatro.live.control.tab.learn.wordbank.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AllWordListPageAdapter (fm: FragmentManager, mFragmentList : List<Fragment>)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Held by reference, so page count and order follow this list.
     */
    private val fragments = mFragmentList

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // Fragments are kept alive; nothing is destroyed here
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    }


}
