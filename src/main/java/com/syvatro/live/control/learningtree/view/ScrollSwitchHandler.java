/*
 * Moves a ScrollSwithView's scrollOffset 2 toward zero on each message and redraws the view. Below
 * 2 in size the offset snaps to 0, and if a scrollTask is set it is cancelled and the selection is
 * notified. For example, 7 goes to 5, then 3, then 1, then 0.
 */
package com.syvatro.live.control.learningtree.view;

import android.os.Handler;
import android.os.Message;

class ScrollSwitchHandler extends Handler{
    final ScrollSwithView scrollView;

    ScrollSwitchHandler(ScrollSwithView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(scrollView.scrollOffset) < 2) {
            scrollView.scrollOffset = 0;
            if (scrollView.scrollTask != null) {
                scrollView.scrollTask.cancel();
                scrollView.scrollTask = null;
                scrollView.notifySelected();
            }

        } else {
            scrollView.scrollOffset -= scrollView.scrollOffset / Math.abs(scrollView.scrollOffset) * 2;
        }
        scrollView.invalidate();
    }
}
