/*
 * Runnable posted by TimuListCallback after a restore; it tells the activity's pager adapter that
 * its data changed.
 */
package com.syvatro.live.control.timu.single.pager;

class NotifyAdapterRunnable implements Runnable {
    final TimuListCallback owner;

    NotifyAdapterRunnable(TimuListCallback timuListCallback) {
        this.owner = timuListCallback;
    }

    @Override
    public void run() {
        this.owner.activity.pagerAdapter.notifyDataSetChanged();
    }
}
