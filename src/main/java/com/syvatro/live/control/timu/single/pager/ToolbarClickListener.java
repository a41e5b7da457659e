/*
 * Debounced click handler shared by the title bar's back icon, the answer-card text and the
 * previous and next buttons. It matches the clicked view by identity and calls the matching
 * activity action.
 */
package com.syvatro.live.control.timu.single.pager;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ToolbarClickListener extends DebouncedClickListener {
    final TimuSinglePagerActivity activity;

    ToolbarClickListener(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (view == activity.answerCardText) {
            activity.submitAndFinish();
        } else if (view == activity.prevButton) {
            activity.goPrevious();
        } else if (view == activity.nextButton) {
            // The next button's text is compared with the answer-card label. With that label it
            // posts the answer-card event instead of moving on, so changing the label string
            // changes this behaviour.
            if (activity.nextButton.getText().toString().equals("答题卡")) {
                activity.postAnswerCardEvent();
            } else {
                activity.goNext();
            }
        }
    }
}
