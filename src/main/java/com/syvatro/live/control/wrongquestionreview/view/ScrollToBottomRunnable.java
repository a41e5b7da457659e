/*
 * Scrolls the fragment's scroll view all the way down when run, so the scroll can be posted for
 * later.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final WQRNoSubFragment fragment;

    ScrollToBottomRunnable(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
