/*
 * Routes debounced taps on the activity's back button, points text, help button and start button
 * to the matching activity method. A tap on any other view does nothing.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PartClickListener extends DebouncedClickListener {

    final TenKQYXPartActivity activity;

    PartClickListener(TenKQYXPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Views are matched by identity against the activity's fields, so those fields must
        // already hold the same views this listener was attached to.
        if (view == activity.backButton) {
            activity.handleBackClick();
        } else if (view == activity.pointsText) {
            // Tapping the points text shows the points dialog.
            activity.showXpointDialog();
        } else if (view == activity.helpButton) {
            activity.startAnswerResult();
        } else if (view == activity.startButton) {
            activity.continueLearning();
        }
    }
}
