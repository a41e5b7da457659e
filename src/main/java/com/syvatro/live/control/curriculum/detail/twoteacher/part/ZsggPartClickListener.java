/*
 * Debounced click handler shared by the ZSGG screen's back button and submit controls. Views are
 * matched by identity against the activity's fields, and any other view is ignored.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ZsggPartClickListener extends DebouncedClickListener {
    final TwoTeacherZSGGPartActivity activity;

    ZsggPartClickListener(TwoTeacherZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.backButton) {
            activity.handleBackClick();
        } else if (view == activity.submitContainer || view == activity.submitButton) {
            activity.confirmComplete();
        }
    }
}
