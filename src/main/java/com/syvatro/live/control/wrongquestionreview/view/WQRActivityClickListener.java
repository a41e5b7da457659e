/*
 * Sends each debounced click on WQRActivity's buttons to one activity action: going back,
 * submitting the answer, opening the similar-question dialog, or marking the question right or
 * wrong.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * Routes debounced clicks by view identity. Clicks on views not listed here are ignored.
 */
class WQRActivityClickListener extends DebouncedClickListener {
    final WQRActivity activity;

    WQRActivityClickListener(WQRActivity a) { this.activity = a; }

    @Override
    public void onDebouncedClick(View v) {
        // The checks compare view references in order, so at most one action runs for each click.
        if (v == activity.backButton) {
            activity.handleBackClick();
        } else if (v == activity.answerButton) {
            activity.submitAnswer();
        } else if (v == activity.relevantButton) {
            activity.showSimilarDialog();
        } else if (v == activity.rightButton) {
            activity.markRight();
        } else if (v == activity.wrongButton) {
            activity.markWrong();
        }
    }
}
