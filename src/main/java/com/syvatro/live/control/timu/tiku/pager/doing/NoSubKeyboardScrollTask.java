/*
 * Scrolls a no-sub-question fragment's scroll view to its bottom when the keyboard listener's
 * posted task runs.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

class NoSubKeyboardScrollTask implements Runnable {

    final NoSubKeyboardListener keyboardListener;

    NoSubKeyboardScrollTask(NoSubKeyboardListener noSubKeyboardListener) {
        this.keyboardListener = noSubKeyboardListener;
    }

    @Override
    public void run() {
        // The task runs after it was posted, so it does nothing if the fragment became inactive in
        // between.
        if (!this.keyboardListener.owner.fragment.isActive()) {
            return;
        }
        this.keyboardListener.owner.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
