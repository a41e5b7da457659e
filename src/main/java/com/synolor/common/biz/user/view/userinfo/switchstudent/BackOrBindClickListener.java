/*
 * Debounced click handler shared by SwitchStudentActivity's title-bar back image and its bind
 * button. It tells them apart by view reference, calls handleBackClick() or bindStudent(), and
 * ignores any other view.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class BackOrBindClickListener extends DebouncedClickListener {
    private final SwitchStudentActivity activity;

    BackOrBindClickListener(SwitchStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (v == activity.bindButton) {
            activity.bindStudent();
        }
    }
}
