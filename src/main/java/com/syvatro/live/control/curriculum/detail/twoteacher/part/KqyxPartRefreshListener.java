/*
 * Retry handler for TwoTeacherKQYXPartActivity. On a debounced click it switches the screen to its
 * loading state first, then calls loadData.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class KqyxPartRefreshListener extends DebouncedClickListener {
    final TwoTeacherKQYXPartActivity activity;

    KqyxPartRefreshListener(TwoTeacherKQYXPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.showLoading();
        this.activity.loadData();
    }
}
