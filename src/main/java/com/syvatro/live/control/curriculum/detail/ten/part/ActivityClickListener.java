/*
 * Sends debounced clicks from three of the activity's views to activity methods: helpImage goes to
 * handleBackClick, pointsText opens the point dialog, and actionImage requests a reward. Clicks on
 * any other view do nothing.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ActivityClickListener extends DebouncedClickListener {
    final TenZSGGPartActivity activity;

    ActivityClickListener(TenZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.helpImage) {
            activity.handleBackClick();
        } else if (view == activity.pointsText) {
            activity.showXpointDialog();
        } else if (view == activity.actionImage) {
            activity.requestReward();
        }
    }
}
