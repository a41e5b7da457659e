/*
 * Reacts to keyboard changes for a blank's input: showing the keyboard scrolls the fragment to its
 * bottom, and hiding it only logs.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

class KeyboardListener implements KeyboardHeightObserver.KeyboardChangeListener {
    final BlankInputClickListener owner;

    KeyboardListener(BlankInputClickListener blankInputClickListener) {
        owner = blankInputClickListener;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight, int visibleHeight, int screenHeight) {
        AppLog.debug("WtTimuReviewSubSubFragment", "onShow key");
        // post defers the scroll to a later turn of the UI thread, after the keyboard change now
        // being handled.
        owner.fragment.scrollView.post(new ScrollToBottomTask(this));
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        AppLog.debug("WtTimuReviewSubSubFragment", "onHide key");
    }
}
