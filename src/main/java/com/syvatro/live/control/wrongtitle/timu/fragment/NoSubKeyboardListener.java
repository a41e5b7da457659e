/*
 * Keyboard visibility observer for blank input. When the keyboard appears, a scroll-to-bottom is
 * queued on the scroll view, and hiding it only logs.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

class NoSubKeyboardListener implements KeyboardHeightObserver.KeyboardChangeListener {
    final NoSubBlankClickHandler clickHandler;

    NoSubKeyboardListener(NoSubBlankClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onKeyboardShown(int height, int keyboardHeight, int visibleHeight) {
        AppLog.debug("WtTimuReviewNoSubFragment", "onShow key");
        // Posted so the scroll runs on a later pass of the UI message queue instead of inside this
        // callback.
        this.clickHandler.fragment.scrollView.post(new NoSubScrollTask(this));
    }

    @Override
    public void onKeyboardHidden(int height) {
        AppLog.debug("WtTimuReviewNoSubFragment", "onHide key");
    }
}
