package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * Maps three views to actions: backImage goes back, pointsText hides the points dialog, and
 * actionImage claims the reward.
 */
class TwoTeacherPartClickListener extends DebouncedClickListener {
    final TwoTeacherPartActivity activity;

    TwoTeacherPartClickListener(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == this.activity.backImage) {
            this.activity.handleBackClick();
        } else if (view == this.activity.pointsText) {
            this.activity.showXpointDialog();
        } else if (view == this.activity.actionImage) {
            this.activity.claimReward();
        }

    }
}
