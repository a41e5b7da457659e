/*
 * Routes debounced clicks on the student-chooser screen to its activity. Each clicked view is
 * matched by identity against the title bar's left image, its right image and the login button,
 * and any other view is ignored.
 */
package com.synolor.common.biz.user.view.login.choose;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class LoginChooseClickListener extends DebouncedClickListener {
    final LoginChooseStudentActivity activity;

    LoginChooseClickListener(LoginChooseStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (v == activity.titleBar.getRightImageView()) {
            activity.goToMain();
        } else if (v == activity.loginButton) {
            activity.submitStudent();
        }
    }
}
