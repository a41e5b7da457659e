/*
 * Debounced retry on the review activity: shows the loading view, then starts loading again with
 * the user info.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * Extending DebouncedClickListener means rapid repeat taps do not start parallel loads.
 */
class ReviewActivityClickListener extends DebouncedClickListener {

    final WtTimuReviewActivity activity;

    ReviewActivityClickListener(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.showLoadingView();
        activity.loadUserInfo();
    }
}
