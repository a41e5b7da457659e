/*
 * Debounced click handler for the edit screen's title bar: a click on its left image returns the
 * current subject list as the result and closes the activity.
 */
package com.syvatro.live.control.wrongtitle.home;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BackClickListener extends DebouncedClickListener {
    final EditWrongtitleSubjectActivity activity;

    BackClickListener(EditWrongtitleSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        }
    }
}
