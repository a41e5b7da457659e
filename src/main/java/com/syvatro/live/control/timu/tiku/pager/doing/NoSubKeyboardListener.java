/*
 * Reacts to the soft keyboard while a blank answer is typed in a question without sub-questions.
 * When the keyboard appears, a scroll to the bottom is posted on the fragment's scroll view, and
 * both events are logged under the fragment's tag.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import com.synolor.common.util.AppLog;
import com.synolor.framework.util.KeyboardHeightObserver;

class NoSubKeyboardListener implements KeyboardHeightObserver.KeyboardChangeListener {

    final NoSubAnswerClickListener owner;

    NoSubKeyboardListener(NoSubAnswerClickListener noSubAnswerClickListener) {
        this.owner = noSubAnswerClickListener;
    }

    @Override
    public void onKeyboardShown(int keyboradHeight, int viewInvisibleHeight, int showOrHideOrientation) {
        AppLog.debug("TimuTikuDoingNoSubFragment", "onShow key");
        // Keep the input area visible above the keyboard
        this.owner.fragment.scrollView.post(new NoSubKeyboardScrollTask(this));
    }

    @Override
    public void onKeyboardHidden(int keyboradHeight) {
        AppLog.debug("TimuTikuDoingNoSubFragment", "onHide key");
    }
}
