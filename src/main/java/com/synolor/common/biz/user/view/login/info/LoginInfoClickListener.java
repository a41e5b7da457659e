/*
 * Routes debounced clicks on the info screen to LoginInfoActivity by matching identity against the
 * title bar images, the submit button and the grade row. Any other view is ignored.
 */
package com.synolor.common.biz.user.view.login.info;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class LoginInfoClickListener extends DebouncedClickListener {
    final LoginInfoActivity activity;

    LoginInfoClickListener(LoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (v == activity.titleBar.getRightImageView()) {
            activity.goToMain();
        } else if (v == activity.loginButton) {
            activity.submitInfo();
        } else if (v == activity.gradeLayout) {
            activity.showGradePicker();
        }
    }
}
