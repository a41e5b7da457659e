/*
 * On a debounced click, puts the activity in its loading state first and then asks it to load the
 * question list again.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ReviewClickListener extends DebouncedClickListener {
    final TenKttCommitActivity activity;

    ReviewClickListener(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showLoadingState();
        activity.loadTimuList();
    }
}
