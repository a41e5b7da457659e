/*
 * Forwards every touch on the attached view to the activity's seek bar, so dragging that view
 * moves playback, and returns whether the seek bar consumed the event.
 */
package com.syvatro.live.control.demand;

import android.view.MotionEvent;
import android.view.View;

class ProgressTouchListener implements View.OnTouchListener
{
    final NormalVideoActivity activity;

    ProgressTouchListener(NormalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.seekBar.onTouchEvent(motionEvent);
    }
}
