/*
 * Whenever the pager settles on a group, shows that group at the question index last stored for it
 * in smallPositions.
 */
package com.syvatro.live.control.wrongtitle.timu;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final WtTimuReviewActivity activity;

    PageChangeListener(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectPage(position, activity.smallPositions.get(position));
    }
}
