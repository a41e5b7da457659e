/*
 * Routes debounced clicks by comparing the clicked view with the activity's buttons. The close
 * button goes to handleBackClick, the submit button opens the commit panel, and any other view is
 * ignored.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BackOrSubmitClickListener extends DebouncedClickListener {
    final TenKttCommitActivity activity;

    BackOrSubmitClickListener(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.closeButton) {
            activity.handleBackClick();
        } else if (v == activity.submitButton) {
            activity.showCommitPanel();
        }
    }
}
