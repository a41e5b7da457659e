/*
 * Dispatches ChoiceChapterActivity's clicks: the title bar's left image runs handleBackClick, and
 * submitButton runs setSubjectVersion. Any other view is ignored.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ChoiceChapterClickListener extends DebouncedClickListener {
    final ChoiceChapterActivity activity;

    ChoiceChapterClickListener(ChoiceChapterActivity choiceChapterActivity) {
        activity = choiceChapterActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (view == activity.submitButton) {
            activity.setSubjectVersion();
        }
    }
}
