/*
 * Debounced click handler that shows the ZSGG screen's loading state and then reloads its content,
 * whichever view it is attached to.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ZsggSubmitClickListener extends DebouncedClickListener {
    final TwoTeacherZSGGPartActivity activity;

    ZsggSubmitClickListener(TwoTeacherZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.showLoadingState();
        activity.loadContent();
    }
}
