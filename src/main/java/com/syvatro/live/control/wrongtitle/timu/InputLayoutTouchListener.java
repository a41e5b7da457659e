/*
 * Lets a touch on the review activity's views close the open input panel, passing false to
 * hideInputLayout.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.MotionEvent;
import android.view.View;

class InputLayoutTouchListener implements View.OnTouchListener {

    final WtTimuReviewActivity activity;

    InputLayoutTouchListener(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first touch while the panel is visible only closes it and is consumed. When the
        // panel is hidden, false lets the touch reach the view normally.
        if (activity.inputLayout.getVisibility() == View.VISIBLE) {
            activity.hideInputLayout(false);
            return true;
        }
        return false;
    }
}
