/*
 * Deferred scroll posted by SubSubKeyboardVisibilityListener when the keyboard appears; it reaches
 * the fragment through the listener's owner.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.widget.ScrollView;

/**
 * 滚动到底部任务
 * <p>
 * 键盘显示后通过 post 执行，Fragment 仍然有效时将 ScrollView 滚动到底部。
 * </p>
 */
class ScrollToBottomTask implements Runnable {

    final SubSubKeyboardVisibilityListener keyboardListener;

    ScrollToBottomTask(SubSubKeyboardVisibilityListener listener) {
        this.keyboardListener = listener;
    }

    @Override
    public void run() {
        // The task runs later from the view's queue, so the fragment may no longer be active by
        // then; in that case nothing is scrolled.
        if (!keyboardListener.owner.fragment.isActive()) {
            return;
        }
        keyboardListener.owner.fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
