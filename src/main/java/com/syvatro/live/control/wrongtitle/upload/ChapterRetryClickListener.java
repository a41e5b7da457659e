/*
 * Calls ChoiceChapterActivity.initData on each tap, so the screen's data loading starts again
 * without reopening it.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ChapterRetryClickListener extends DebouncedClickListener {
    final ChoiceChapterActivity activity;

    ChapterRetryClickListener(ChoiceChapterActivity choiceChapterActivity) {
        activity = choiceChapterActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.initData();
    }
}
