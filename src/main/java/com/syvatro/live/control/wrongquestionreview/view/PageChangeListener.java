/*
 * When the pager selects a group, redraws it at the item index remembered for that group in
 * currentSmallPositions.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final WQRActivity activity;

    PageChangeListener(WQRActivity a) { this.activity = a; }

    @Override
    public void onPageSelected(int position) {
        activity.selectPage(position, activity.currentSmallPositions.get(position));
    }
}
