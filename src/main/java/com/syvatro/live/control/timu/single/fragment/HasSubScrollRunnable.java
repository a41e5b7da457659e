/*
 * Runnable that calls notifyDataSetChanged on the multi-part question fragment's pager adapter, so
 * that refresh can be scheduled instead of run inline.
 */
package com.syvatro.live.control.timu.single.fragment;

class HasSubScrollRunnable implements Runnable {

    final TimuSingleHasSubFragment fragment;

    HasSubScrollRunnable(TimuSingleHasSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.pagerAdapter.notifyDataSetChanged();
    }

}
