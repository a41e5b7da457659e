/*
 * Calls ChoiceVersionActivity.initData on each tap, so loading starts again from the same screen.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class VersionRetryClickListener extends DebouncedClickListener {
    final ChoiceVersionActivity activity;

    VersionRetryClickListener(ChoiceVersionActivity choiceVersionActivity) {
        activity = choiceVersionActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.initData();
    }
}
