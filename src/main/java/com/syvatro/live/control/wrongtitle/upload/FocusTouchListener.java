/*
 * Plays the capture button's press animation while a finger is down on the view this listener is
 * attached to.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {
    private final WrongTitleCameraActivity activity;

    FocusTouchListener(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.animatePressDown(activity.captureButton);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.animatePressUp(activity.captureButton);
        }
        // Returning false lets the event still reach the view's own click handling.
        return false;
    }
}
