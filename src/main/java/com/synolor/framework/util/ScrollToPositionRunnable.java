/*
 * Holds a ListView and an index and calls setSelection when run, so the scroll happens from the
 * view's message queue after pending layout.
 */
package com.synolor.framework.util;

import android.widget.ListView;

/**
 * A Runnable implementation to do Listview scrollToPosition
 */
final class ScrollToPositionRunnable implements Runnable {
    final ListView listView;
    final int position;

    ScrollToPositionRunnable(ListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        listView.setSelection(position);
    }
}
