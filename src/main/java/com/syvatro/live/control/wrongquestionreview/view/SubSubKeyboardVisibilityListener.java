/*
 * Keyboard observer that BlankAnswerClickListener passes to the input panel. Both events are
 * logged, and only the shown event acts, by queueing a scroll to the bottom.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

/**
 * 键盘可见性监听器
 * <p>
 * 功能：
 * 1. 监听键盘显示/隐藏事件并记录日志
 * 2. 键盘显示时滚动到底部
 * </p>
 */
class SubSubKeyboardVisibilityListener implements KeyboardHeightObserver.KeyboardChangeListener {

    final BlankAnswerClickListener owner;

    SubSubKeyboardVisibilityListener(BlankAnswerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardShown(int height, int visibleBottom, int fullHeight) {
        AppLog.debug("WQRSubSubFragment", "onShow key");
        // The scroll is posted to the scroll view rather than done here, so it runs after this
        // callback returns, and ScrollToBottomTask checks the fragment again at that point.
        owner.fragment.scrollView.post(new ScrollToBottomTask(this));
    }

    @Override
    public void onKeyboardHidden(int height) {
        AppLog.debug("WQRSubSubFragment", "onHide key");
    }
}
