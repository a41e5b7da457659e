/*
 * Forwards each ViewPager page selection to the owning fragment, so its index text and the
 * activity's recorded sub-question position follow the selected page.
 */
package com.syvatro.live.control.timu.tiku.pager.sub;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final TimuTikuHasSubFragment fragment;

    PageChangeListener(TimuTikuHasSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.updateIndexText(position);
    }
}
