/*
 * Retry action for SwitchStudentActivity's load-error tip. It switches to the loading state first
 * and then requests the student list again.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RetryClickListener extends DebouncedClickListener {
    private final SwitchStudentActivity activity;

    RetryClickListener(SwitchStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showLoading();
        activity.loadStudents();
    }
}
