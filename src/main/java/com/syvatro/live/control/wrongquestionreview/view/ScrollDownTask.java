/*
 * Runnable that scrolls the fragment's scroll view fully to the bottom; unlike ScrollToBottomTask,
 * it scrolls without checking that the fragment is active.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.widget.ScrollView;

/**
 * 滚动到底部任务
 * <p>
 * 将 WQRSubSubFragment 的 ScrollView 滚动到最底部。
 * </p>
 */
class ScrollDownTask implements Runnable {

    final WQRSubSubFragment fragment;

    ScrollDownTask(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
