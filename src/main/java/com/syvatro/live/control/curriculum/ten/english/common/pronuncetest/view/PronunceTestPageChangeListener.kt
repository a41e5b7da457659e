/*
 * Resets per-page state when the ViewPager selects a page. The fragment's index becomes the new
 * position, the pass flag and wrong count are cleared, the current item is shown again and the
 * record view is made visible.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import androidx.viewpager.widget.ViewPager
import com.syvatro.live.animation.visibility.ViewVisibility

internal class PronunceTestPageChangeListener(private val fragment:TenCommonPronunceTestFragment):
    ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragment.currentIndex = position
        fragment.isPassed = false
        fragment.wrongCount = 0
        fragment.showCurrentItem(true)
        ViewVisibility.visible(fragment.recordView)
        // The score is read at fragment.progress. A positive score turns the record animation on,
        // and zero or less turns it off.
        if(fragment.pronunceData[fragment.progress].score>0){
            fragment.recordView.setAnimating(true)
        }else{
            fragment.recordView.setAnimating(false)
        }
    }

}
