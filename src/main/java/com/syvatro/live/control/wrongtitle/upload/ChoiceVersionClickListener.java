/*
 * Dispatches ChoiceVersionActivity's clicks: the title bar's left image runs handleBackClick, and
 * confirmButton opens chapter selection. Clicks on any other view are ignored.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ChoiceVersionClickListener extends DebouncedClickListener {
    final ChoiceVersionActivity activity;

    ChoiceVersionClickListener(ChoiceVersionActivity choiceVersionActivity) {
        activity = choiceVersionActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (view == activity.confirmButton) {
            activity.openChapterSelection();
        }
    }
}
