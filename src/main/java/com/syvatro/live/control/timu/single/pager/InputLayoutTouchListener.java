package com.syvatro.live.control.timu.single.pager;

import android.view.MotionEvent;
import android.view.View;

class InputLayoutTouchListener implements View.OnTouchListener {
    final TimuSinglePagerActivity activity;

    InputLayoutTouchListener(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the input layout shows, a touch hides it and is consumed.
        // Otherwise the touch passes through.
        if (this.activity.inputLayout.getVisibility() == View.VISIBLE) {
            this.activity.hideInputLayout(false);
            return true;
        }
        return false;
    }
}
