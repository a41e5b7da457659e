/*
 * Logs keyboard show and hide events for a sub-question's blank input. When the keyboard shows, it
 * posts a task that scrolls the fragment's scroll view to the bottom.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

class SubSubKeyboardListener implements KeyboardHeightObserver.KeyboardChangeListener {

    final SubSubAnswerClickListener owner;

    SubSubKeyboardListener(SubSubAnswerClickListener subSubAnswerClickListener) {
        this.owner = subSubAnswerClickListener;
    }

    @Override
    public void onKeyboardShown(int keyboradHeight, int viewInvisibleHeight, int showOrHideOrientation) {
        AppLog.debug("TimuTikuDoingSubSubFragment", "onShow key");
        // Keep the input area visible above the keyboard
        this.owner.fragment.scrollView.post(new SubSubKeyboardScrollTask(this));
    }

    @Override
    public void onKeyboardHidden(int keyboradHeight) {
        // Hiding is only logged, and the scroll position is left as it was.
        AppLog.debug("TimuTikuDoingSubSubFragment", "onHide key");
    }
}
