/*
 * Dispatches ChoiceVersionChapterActivity's clicks by view identity. The title bar's left image
 * goes back, its right text calls skipChapterSelection, and confirmButton calls submitSelection;
 * other views do nothing.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ChoiceVersionChapterClickListener extends DebouncedClickListener {
    final ChoiceVersionChapterActivity activity;

    ChoiceVersionChapterClickListener(ChoiceVersionChapterActivity choiceVersionChapterActivity) {
        activity = choiceVersionChapterActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (view == activity.titleBar.getRightTextView()) {
            activity.skipChapterSelection();
        } else if (view == activity.confirmButton) {
            activity.submitSelection();
        }
    }
}
