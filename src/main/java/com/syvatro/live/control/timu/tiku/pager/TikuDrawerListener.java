/*
 * Drawer listener that reloads the answer sheet with the current answers each time the drawer
 * opens or closes, and adjusts the drawer lock.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class TikuDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final TimuTikuPagerActivity activity;

    TikuDrawerListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Opening always passes true to setDrawerLockEnabled.
        this.activity.setDrawerLockEnabled(true);
        this.activity.answerSheetView.setData(this.activity.answerList);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // The lock changes only while the list is loaded and not finished; otherwise it stays as
        // it was.
        if (!(this.activity.timuList == null || this.activity.timuList.isFinished())) {
            // With no adapter the count is 0, so the current item is compared with -1 and the else
            // branch passes false.
            int totalPages = this.activity.pagerAdapter == null ? 0 : this.activity.pagerAdapter.getCount();
            if (this.activity.viewPager.getCurrentItem() == totalPages - 1) {
                this.activity.setDrawerLockEnabled(true);
            } else {
                this.activity.setDrawerLockEnabled(false);
            }
        }
        this.activity.answerSheetView.setData(this.activity.answerList);
    }
}
