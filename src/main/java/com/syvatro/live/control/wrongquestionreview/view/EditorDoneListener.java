/*
 * Handles keyboard editor actions. The Done action hides the input layout with argument true and
 * consumes the event; any other action returns false, so the editor's default handling runs.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {
    final WQRActivity activity;

    EditorDoneListener(WQRActivity a) { this.activity = a; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideInputLayout(true);
            return true;
        }
        return false;
    }
}
