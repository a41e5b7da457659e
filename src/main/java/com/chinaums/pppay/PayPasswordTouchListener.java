/*
 * Hides the soft keyboard on any touch of the password box while the activity's inputMode is 2.
 */
package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pay password input box touch event.
 */
final class PayPasswordTouchListener implements View.OnTouchListener {
    private final ActivityInputPayPassword activity;

    PayPasswordTouchListener(ActivityInputPayPassword activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (activity.inputMode == 2) {
            activity.hideSoftInput();
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
