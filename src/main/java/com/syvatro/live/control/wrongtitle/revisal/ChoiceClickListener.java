/*
 * Handles a debounced tap on one row of a ReplaceCourseDialog list by making that row the dialog's
 * choice, refreshing the dialog and closing it.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * 点击事件
 */
class ChoiceClickListener extends DebouncedClickListener {

    final ReplaceCourseDialog.CourseAdapter adapter;
    final int position;

    ChoiceClickListener(ReplaceCourseDialog.CourseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The index is stored before notifyDataChanged so that the refresh already sees the new
        // choice.
        adapter.outer.selectedIndex = position;
        adapter.outer.notifyDataChanged();
        adapter.outer.dismiss();
    }
}
