/*
 * Runnable that calls notifyDataSetChanged on the owning fragment's pager adapter, reading
 * pagerAdapter at run time rather than at construction.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

class HasSubScrollTask implements Runnable {
    final WtTimuReviewHasSubFragment hasSubFragment;

    HasSubScrollTask(WtTimuReviewHasSubFragment hasSubFragment) {
        this.hasSubFragment = hasSubFragment;
    }

    @Override
    public void run() {
        this.hasSubFragment.pagerAdapter.notifyDataSetChanged();
    }
}
