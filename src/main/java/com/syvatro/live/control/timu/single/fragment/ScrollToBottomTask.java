/*
 * Scrolls the fragment's scroll view to the bottom, doing nothing if the fragment is no longer
 * active when the queued task runs.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final KeyboardVisibilityListener owner;

    ScrollToBottomTask(KeyboardVisibilityListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.owner.fragment.isActive()) return;
        owner.owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
