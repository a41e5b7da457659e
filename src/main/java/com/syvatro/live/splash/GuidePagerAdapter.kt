/*
 * Supplies the three guide pages. Each position plus one is passed as the page type, so positions
 * 0, 1 and 2 become types 1, 2 and 3, which GuidePagerFragment uses to pick its images.
 */
package com.syvatro.live.splash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// behavior 1: only the current fragment is resumed
class GuidePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, 1){

    override fun getItem(position: Int): Fragment =  GuidePagerFragment.newInstance(position+1)

    override fun getCount(): Int {
        return 3
    }
}
