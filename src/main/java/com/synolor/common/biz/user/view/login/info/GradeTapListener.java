/*
 * Hides the soft keyboard on a single tap in LoginInfoActivity's scroll view.
 */
package com.synolor.common.biz.user.view.login.info;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GradeTapListener extends GestureDetector.SimpleOnGestureListener {
    final LoginInfoActivity activity;

    GradeTapListener(LoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        activity.hideKeyboard();
        // Returns the default result, so the tap is not reported as consumed here.
        return super.onSingleTapUp(e);
    }
}
