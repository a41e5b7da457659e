/*
 * Forwards every touch on the view it is attached to straight to the activity's seek bar, whose
 * result decides whether the touch is consumed.
 */
package com.syvatro.live.control.demand;

import android.view.MotionEvent;
import android.view.View;

/**
 * Demand Touch Listener
 */
class DemandTouchListener implements View.OnTouchListener {

    final TenKQYXVideoActivity activity;

    DemandTouchListener(TenKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.seekBar.onTouchEvent(event);
    }
}
