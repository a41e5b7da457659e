/*
 * Scrolls the fragment's scroll view to its bottom when run, for use as a posted task.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final TimuTikuDoingSubSubFragment fragment;

    ScrollToBottomRunnable(TimuTikuDoingSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
