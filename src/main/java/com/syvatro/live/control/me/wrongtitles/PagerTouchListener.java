/*
 * Passes every touch on the fragment's pager touch area to the ViewPager, so swipes there move the
 * pages, and returns the pager's result.
 */
package com.syvatro.live.control.me.wrongtitles;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final MyWrongTitlesFragment fragment;

    PagerTouchListener(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.viewPager.dispatchTouchEvent(event);
    }
}
