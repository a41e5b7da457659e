/*
 * Notifies the fragment's pager adapter of changed data when run, letting callers post the refresh
 * for later.
 */
package com.syvatro.live.control.wrongquestionreview.view;

class FragmentRefreshRunnable implements Runnable {
    final WQRHasSubFragment fragment;

    FragmentRefreshRunnable(WQRHasSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pagerAdapter.notifyDataSetChanged();
    }
}
