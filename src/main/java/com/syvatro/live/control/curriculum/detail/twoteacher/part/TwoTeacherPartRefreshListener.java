/*
 * Retry handler for TwoTeacherPartActivity. A debounced click first restores the normal state with
 * showNormalState, then requests the reward status again through loadRewardStatus.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class TwoTeacherPartRefreshListener extends DebouncedClickListener {
    final TwoTeacherPartActivity activity;

    TwoTeacherPartRefreshListener(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.showNormalState();
        this.activity.loadRewardStatus();
    }
}
