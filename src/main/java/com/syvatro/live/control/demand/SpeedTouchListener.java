/*
 * Touch handler that closes the speed panel through hidePanel(true) on finger-down and returns
 * true, so the whole gesture is consumed.
 */
package com.syvatro.live.control.demand;

import android.view.MotionEvent;
import android.view.View;

class SpeedTouchListener implements View.OnTouchListener
{
    final SpeedSelectView view;

    SpeedTouchListener(SpeedSelectView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.view.hidePanel(true);
        }
        return true;
    }
}
