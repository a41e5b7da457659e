package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class IdentityVerifyTouchListener implements View.OnTouchListener {
    final IdentityVerifyActivity identityActivity;

    IdentityVerifyTouchListener(IdentityVerifyActivity identityActivity) {
        this.identityActivity = identityActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so this runs once per finger release. Returning false
        // lets the view still handle the touch.
        if (1 == event.getAction()) {
            IdentityVerifyActivity.access$3200(this.identityActivity);
        }

        return false;
    }
}
