/*
 * Runnable that scrolls the no-sub-question fragment's scroll view fully down, with no check on
 * whether the fragment is active.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import android.view.View;

class NoSubScrollToBottomTask implements Runnable {

    final TimuTikuDoingNoSubFragment fragment;

    NoSubScrollToBottomTask(TimuTikuDoingNoSubFragment timuTikuDoingNoSubFragment) {
        this.fragment = timuTikuDoingNoSubFragment;
    }

    @Override
    public void run() {
        this.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
