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
        // This runs once per finger release. Returning false lets the view still handle the touch.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            IdentityVerifyActivity.access$3200(this.identityActivity);
        }

        return false;
    }
}
