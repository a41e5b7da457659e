/*
 * Logs keyboard changes for the blank input and, when the keyboard appears, posts a scroll to the
 * bottom of the fragment's scroll view.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

class KeyboardVisibilityListener implements KeyboardHeightObserver.KeyboardChangeListener {
    final InputClickListener owner;

    KeyboardVisibilityListener(InputClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardShown(int height, int keyboardHeight, int screenHeight) {
        AppLog.debug("WQRNoSubFragment", "onShow key");
        // Posted rather than run at once, so the scroll happens after the current callback
        // returns.
        owner.fragment.scrollView.post(new ScrollDownRunnable(this));
    }

    @Override
    public void onKeyboardHidden(int height) {
        AppLog.debug("WQRNoSubFragment", "onHide key");
    }
}
