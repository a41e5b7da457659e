/*
 * Editor-action handler that hides the activity's input layout when the keyboard's Done action
 * fires.
 */
package com.syvatro.live.control.timu.single.pager;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InputEditorActionListener implements TextView.OnEditorActionListener {
    final TimuSinglePagerActivity activity;

    InputEditorActionListener(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action returns false, so the text view keeps its default handling. Done
        // returns true to mark the event consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        this.activity.hideInputLayout(true);
        return true;
    }
}
