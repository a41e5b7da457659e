/*
 * Routes debounced taps for CourseListChoiceChapterActivity: the title bar's back image leaves
 * through handleBackClick, and the confirm button starts recognizeCurrentImage.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ChapterClickListener extends DebouncedClickListener {
    final CourseListChoiceChapterActivity activity;

    ChapterClickListener(CourseListChoiceChapterActivity courseListChoiceChapterActivity) {
        activity = courseListChoiceChapterActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Views are compared by identity, so only these exact two views trigger anything and any
        // other view is ignored.
        if (view == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
            return;
        }

        if (view == activity.confirmButton) {
            activity.recognizeCurrentImage();
        }
    }
}
