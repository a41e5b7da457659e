/*
 * Watches the soft keyboard while an answer is typed for a question without sub questions. When
 * the keyboard appears, it posts a runnable that scrolls the fragment's scroll view to the bottom;
 * when the keyboard hides, it only logs.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

class NoSubKeyboardListener implements KeyboardHeightObserver.KeyboardChangeListener {

    final NoSubAnswerClickListener parent;

    NoSubKeyboardListener(NoSubAnswerClickListener p) {
        this.parent = p;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight, int visibleHeight, int keyboardVisible) {
        AppLog.debug("TimuSingleNoSubFragment", "onShow key");
        // The scroll is posted instead of run directly, so it happens on a later pass of the UI
        // thread's message queue.
        parent.fragment.scrollView.post(new NoSubScrollRunnable(this));
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        AppLog.debug("TimuSingleNoSubFragment", "onHide key");
    }

}
