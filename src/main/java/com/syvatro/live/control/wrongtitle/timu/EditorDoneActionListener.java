/*
 * Hides the review activity's input panel when the keyboard's Done action fires.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneActionListener implements TextView.OnEditorActionListener {

    final WtTimuReviewActivity activity;

    EditorDoneActionListener(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The true argument is forwarded unchanged. Returning true consumes Done; other actions
        // return false so the text view handles them normally.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideInputLayout(true);
            return true;
        }
        return false;
    }
}
