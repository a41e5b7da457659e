/*
 * On a single tap in the bind screen's scroll view, hides the keyboard and clears input focus. It
 * then returns the default result, so the tap is not reported as consumed.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BindGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BindStudentActivity activity;

    BindGestureListener(final BindStudentActivity bindStudentActivity) {
        activity = bindStudentActivity;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        activity.dismissInputs();
        return super.onSingleTapUp(e);
    }
}
