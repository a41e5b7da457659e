package com.syvatro.live.control.curriculum.detail.oo;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * Listener for the title bar back button.
 * Finishes the activity when clicked.
 */
class BackClickListener extends DebouncedClickListener {
    private final OOImageListActivity activity;

    BackClickListener(OOImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only the title bar's left image closes the screen; a click from any other view does
        // nothing.
        if (v == activity.titleBar.getLeftImageView()) {
            activity.finish();
        }
    }
}
