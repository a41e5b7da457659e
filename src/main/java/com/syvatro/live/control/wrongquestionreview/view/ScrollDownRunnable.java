/*
 * Scrolls the fragment to its bottom when run, skipping the scroll if the fragment is no longer
 * active by then.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

class ScrollDownRunnable implements Runnable {
    final KeyboardVisibilityListener listener;

    ScrollDownRunnable(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.owner.fragment.isActive()) {
            return;
        }
        listener.owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
