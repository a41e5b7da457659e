/*
 * Touch handler for the input area. While the input container is visible it hides it with argument
 * false and consumes the touch; otherwise the touch passes on.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.MotionEvent;
import android.view.View;

class InputLayoutTouchListener implements View.OnTouchListener {
    final WQRActivity activity;

    InputLayoutTouchListener(WQRActivity a) { this.activity = a; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.inputContainer.getVisibility() == View.VISIBLE) {
            activity.hideInputLayout(false);
            return true;
        }
        return false;
    }
}
