/*
 * Page-change listener that forwards each newly selected pager position to the activity, along
 * with that page's saved inner index.
 */
package com.syvatro.live.control.timu.single.pager;

import androidx.viewpager.widget.ViewPager;

class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    final TimuSinglePagerActivity activity;

    PageSelectedListener(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // currentSmallIndexes is indexed by pager position, so it needs an entry for every page.
        activity.selectPage(position, activity.currentSmallIndexes[position]);
    }
}
