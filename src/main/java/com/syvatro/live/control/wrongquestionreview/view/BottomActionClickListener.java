/*
 * On a debounced click, switches the activity to its loading state and starts the initial data
 * load again.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BottomActionClickListener extends DebouncedClickListener {
    final WQRActivity activity;

    BottomActionClickListener(WQRActivity a) { this.activity = a; }

    @Override
    public void onDebouncedClick(View v) {
        activity.showLoadingState();
        activity.loadInitialData();
    }
}
