package com.syvatro.live.control.chooseCourse.common;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

/**
 * The title bar's back button: the same as the back key.
 */
class BackClickListener extends DebouncedClickListener {
    final ChooseCourseCommonWebActivity activity;

    BackClickListener(ChooseCourseCommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
