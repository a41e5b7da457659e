/*
 * Debounced click handler for the back, answer-sheet, previous and next buttons. It matches the
 * clicked view by identity and calls the matching activity method. Any other view is ignored.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class TikuClickListener extends DebouncedClickListener {
    final TimuTikuPagerActivity activity;

    TikuClickListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == this.activity.backButton) {
            this.activity.handleBackClick();
        } else if (view == this.activity.answerSheetButton) {
            this.activity.openDrawer();
        } else if (view == this.activity.prevButton) {
            this.activity.goPreviousQuestion();
        } else if (view == this.activity.nextButton) {
            this.activity.goNextQuestion();
        }
    }
}
