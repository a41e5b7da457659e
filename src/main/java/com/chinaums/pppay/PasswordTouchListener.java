package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class PasswordTouchListener implements View.OnTouchListener {
    final ActivityInputPayPassword activity;

    PasswordTouchListener(ActivityInputPayPassword activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The keyboard opens on release; returning false leaves the touch to the view's own
        // handling.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            this.activity.showKeyboard();
        }
        return false;
    }
}
