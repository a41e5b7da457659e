/*
 * On a debounced click, refreshes the fragment's content and then requests the course list again,
 * in that order.
 */
package com.syvatro.live.control.curriculum.mine;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {

    final MyCurriculumFragment fragment;

    RetryClickListener(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.fragment.refreshContent();
        this.fragment.requestCourses();
    }

}
