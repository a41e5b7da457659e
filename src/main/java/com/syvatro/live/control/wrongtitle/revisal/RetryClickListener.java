/*
 * Reloads a CourseListFragment's data, passing true to loadData, when its retry view is tapped.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 点击事件
 */
class RetryClickListener extends DebouncedClickListener {

    final CourseListFragment fragment;

    RetryClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.loadData(true);
    }
}
