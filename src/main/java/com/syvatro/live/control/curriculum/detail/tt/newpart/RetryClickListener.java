/*
 * Handles the retry button on the load-failed view. It switches back to the loading state and
 * starts a fresh list request, which disposes the previous one.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {

    final TwoTeacherNewPartActivity activity;

    RetryClickListener(TwoTeacherNewPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showLoading();
        activity.loadAfterClassList();
    }
}
