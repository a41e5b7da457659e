package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class PasswordTouchListener implements View.OnTouchListener {
    final ActivityInputPayPassword activity;

    PasswordTouchListener(ActivityInputPayPassword activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is ACTION_UP, so the keyboard opens on release; returning false leaves the
        // touch to the view's own handling.
        if (1 == event.getAction()) {
            this.activity.showKeyboard();
        }
        return false;
    }
}
