/*
 * Retry action for the error state of TabLearnFragment: resets the view, then reloads every
 * request.
 */
package com.syvatro.live.control.tab.learn;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    final TabLearnFragment fragment;

    RetryClickListener(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The empty state replaces the retry screen before loadAll() starts the requests.
        fragment.showEmptyState();
        fragment.loadAll();
    }
}
