/*
 * A Scroller that can pin its scroll length: once a positive duration is set, every startScroll
 * call runs for that many milliseconds, whatever length the caller passed.
 */
package com.syvatro.live.common.widget.viewpager.fixedspeed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds forced on every scroll; -1, 0 or any other non-positive value keeps the
     * caller's length, or Scroller's default when none is given.
     */
    public int duration = -1;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (duration > 0) {
            startScroll(startX, startY, dx, dy, duration);
        } else {
            super.startScroll(startX, startY, dx, dy);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (this.duration > 0) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
