/*
 * Queued scroll task, created by NoSubKeyboardListener, that moves the fragment's scroll view to
 * its bottom.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

class NoSubScrollTask implements Runnable {
    final NoSubKeyboardListener keyboardListener;

    NoSubScrollTask(NoSubKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void run() {
        // Checked at run time because the task runs later, when the fragment may no longer be
        // active.
        if (this.keyboardListener.clickHandler.fragment.isActive()) {
            // Scrolls to the bottom.
            this.keyboardListener.clickHandler.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
