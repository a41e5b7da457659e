/*
 * Scrolls a sub-question fragment's scroll view to its bottom once the task posted by the keyboard
 * listener runs.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

class SubSubKeyboardScrollTask implements Runnable {

    final SubSubKeyboardListener keyboardListener;

    SubSubKeyboardScrollTask(SubSubKeyboardListener subSubKeyboardListener) {
        this.keyboardListener = subSubKeyboardListener;
    }

    @Override
    public void run() {
        // Skips the scroll if the fragment became inactive before the task ran.
        if (!this.keyboardListener.owner.fragment.isActive()) {
            return;
        }
        this.keyboardListener.owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
