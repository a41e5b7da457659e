/*
 * Finishes the given TextBrowseActivity from onDebouncedClick, the click hook of its
 * DebouncedClickListener base, closing the screen.
 */
package com.syvatro.live.control.others;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class TextBrowseFinishListener extends DebouncedClickListener {
    final TextBrowseActivity activity;

    TextBrowseFinishListener(TextBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
