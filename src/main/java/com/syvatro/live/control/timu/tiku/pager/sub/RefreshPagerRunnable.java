/*
 * Posted task that makes the adapter re-query its pages; because its getItemPosition returns
 * POSITION_NONE, every page is rebuilt.
 */
package com.syvatro.live.control.timu.tiku.pager.sub;

class RefreshPagerRunnable implements Runnable {
    final TimuTikuHasSubFragment fragment;

    RefreshPagerRunnable(TimuTikuHasSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pagerAdapter.notifyDataSetChanged();
    }
}
