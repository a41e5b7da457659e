/*
 * Implements every ViewPager page-change callback with an empty body, for callers that must pass a
 * listener but need no reaction.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import androidx.viewpager.widget.ViewPager

class PageChangeNoOpListener internal constructor(): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }
}
