/*
 * Treats the keyboard's Done action as the end of input: it hides the input layout and consumes
 * the event.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

//输入完成 动作
class InputDoneActionListener implements TextView.OnEditorActionListener {

    final TimuTikuPagerActivity activity;

    InputDoneActionListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id returns false, so the TextView keeps its default handling for it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideInputLayout(true);
            return true;
        }
        return false;
    }

}
