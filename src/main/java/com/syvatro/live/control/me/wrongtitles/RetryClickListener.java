/*
 * Set on the error view's refresh button; a tap reloads subjects from the first page, showing the
 * loading view and, on failure, the error view again.
 */
package com.syvatro.live.control.me.wrongtitles;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final MyWrongTitlesFragment fragment;

    RetryClickListener(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.loadSubjects(0, true);
    }
}
