/*
 * Passes every touch on the card frame to the fragment's gesture detector and returns true, so the
 * frame takes the whole touch sequence.
 */
package com.syvatro.live.control.wrongtitle.home;

import android.view.MotionEvent;
import android.view.View;

class CardTouchListener implements View.OnTouchListener {
    final SubjectCardFragment fragment;

    CardTouchListener(SubjectCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
