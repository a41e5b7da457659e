/*
 * Scrolls the question fragment without sub questions to the bottom when run. It does nothing if
 * the fragment is no longer active by the time the posted task executes.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

class NoSubScrollRunnable implements Runnable {

    final NoSubKeyboardListener listener;

    NoSubScrollRunnable(NoSubKeyboardListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        if (!listener.parent.fragment.isActive()) {
            return;
        }
        listener.parent.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }

}
