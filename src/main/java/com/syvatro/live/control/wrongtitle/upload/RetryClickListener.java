/*
 * Reloads CourseListChoiceChapterActivity's data by calling its initData again when the retry view
 * is tapped.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final CourseListChoiceChapterActivity activity;

    RetryClickListener(CourseListChoiceChapterActivity courseListChoiceChapterActivity) {
        activity = courseListChoiceChapterActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.initData();
    }
}
