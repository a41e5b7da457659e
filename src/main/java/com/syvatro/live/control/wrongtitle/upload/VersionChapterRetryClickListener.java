/*
 * Calls ChoiceVersionChapterActivity.initData on each tap, so the screen's data loading runs again
 * without reopening it.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class VersionChapterRetryClickListener extends DebouncedClickListener {
    final ChoiceVersionChapterActivity activity;

    VersionChapterRetryClickListener(ChoiceVersionChapterActivity choiceVersionChapterActivity) {
        activity = choiceVersionChapterActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.initData();
    }
}
