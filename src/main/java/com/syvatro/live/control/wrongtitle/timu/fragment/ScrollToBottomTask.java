/*
 * Scrolls the review fragment's scroll view to its bottom, reaching the fragment through the
 * keyboard listener's owner.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final KeyboardListener owner;

    ScrollToBottomTask(KeyboardListener keyboardListener) {
        owner = keyboardListener;
    }

    @Override
    public void run() {
        // The task runs some time after it was posted, so it does nothing once the fragment is no
        // longer active.
        if (!owner.owner.fragment.isActive()) {
            return;
        }
        owner.owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
