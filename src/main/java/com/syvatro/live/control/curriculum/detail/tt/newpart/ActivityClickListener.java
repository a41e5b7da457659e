/*
 * Routes debounced clicks from the back and action buttons by comparing views by identity. Back
 * finishes the activity, the action button opens the selected task, and any other view does
 * nothing.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ActivityClickListener extends DebouncedClickListener {

    final TwoTeacherNewPartActivity activity;

    ActivityClickListener(TwoTeacherNewPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.backLayout) {
            activity.finish();
        } else if (v == activity.actionButton) {
            activity.openResultPage();
        }
    }

}
