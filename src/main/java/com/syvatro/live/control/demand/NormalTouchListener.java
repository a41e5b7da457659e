/*
 * Touch handler for NormalVideoActivity that closes the quality panel on any finger-down and
 * returns true, consuming the whole gesture so it never reaches views beneath.
 */
package com.syvatro.live.control.demand;

import android.view.MotionEvent;
import android.view.View;

class NormalTouchListener implements View.OnTouchListener
{
    final NormalVideoActivity activity;

    NormalTouchListener(NormalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideQualityPanel();
        }
        return true;
    }
}
