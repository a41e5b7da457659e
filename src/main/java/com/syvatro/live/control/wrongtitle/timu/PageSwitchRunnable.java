/*
 * Runs later on the pager's message queue so the activity's adapter rebuilds its pages from
 * current data.
 */
package com.syvatro.live.control.wrongtitle.timu;

class PageSwitchRunnable implements Runnable {
    final TimuListCallback outer;

    PageSwitchRunnable(TimuListCallback timuListCallback) {
        this.outer = timuListCallback;
    }

    @Override
    public void run() {
        this.outer.activity.pagerAdapter.notifyDataSetChanged();
    }
}
