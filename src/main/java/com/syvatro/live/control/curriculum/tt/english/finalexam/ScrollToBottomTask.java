/*
 * Scrolls the question to its bottom when posted after the keyboard appears, unless the fragment
 * is no longer active.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.view.View;

class ScrollToBottomTask implements Runnable {
    final KeyboardHeightListener host;

    ScrollToBottomTask(KeyboardHeightListener h) {
        this.host = h;
    }

    @Override
    public void run() {
        if (!host.owner.fragment.isActive()) {
            return;
        }
        host.owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
