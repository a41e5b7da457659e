/*
 * Pager listener that, on each page selection, moves the activity to that page and its saved inner
 * position.
 */
package com.syvatro.live.control.timu.tiku.pager;

import androidx.viewpager.widget.ViewPager;

class TikuPageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
    final TimuTikuPagerActivity activity;

    TikuPageSelectedListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Any pending delayed advance is removed from the pager and cleared first, so it cannot
        // move past the page just chosen.
        if (this.activity.delayedRunnable != null) {
            this.activity.viewPager.removeCallbacks(this.activity.delayedRunnable);
            this.activity.delayedRunnable = null;
        }
        this.activity.navigateTo(position, this.activity.currentSmallPositions[position], false);
    }
}
