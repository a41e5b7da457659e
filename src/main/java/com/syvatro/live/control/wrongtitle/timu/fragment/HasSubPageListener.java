/*
 * Page-change callback for the sub-question pager. Each newly selected page index goes to the
 * owning fragment's updatePageIndicator, after the default handling runs.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import androidx.viewpager.widget.ViewPager;

class HasSubPageListener extends ViewPager.SimpleOnPageChangeListener {
    final WtTimuReviewHasSubFragment hasSubFragment;

    HasSubPageListener(WtTimuReviewHasSubFragment hasSubFragment) {
        this.hasSubFragment = hasSubFragment;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        this.hasSubFragment.updatePageIndicator(i);
    }
}
