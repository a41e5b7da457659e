/*
 * When the keyboard appears, it posts a task that scrolls the fragment's scroll view to the
 * bottom; when the keyboard hides, it only logs.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

class KeyboardVisibilityListener implements KeyboardHeightObserver.KeyboardChangeListener {
    final AnswerClickListener owner;

    KeyboardVisibilityListener(AnswerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardShown(int keyboardSize, int keyboardHeight, int orientation) {
        AppLog.debug("TimuSingleSubSubFragment", "onShow key");
        // Posting queues the scroll on the view's message queue, so it runs after the current
        // callback rather than inside it.
        owner.fragment.scrollView.post(new ScrollToBottomTask(this));
    }

    @Override
    public void onKeyboardHidden(int orientation) {
        AppLog.debug("TimuSingleSubSubFragment", "onHide key");
    }
}
