/*
 * Opens the privacy page from the login screen on any debounced click, without checking which view
 * was clicked.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class LoginPrivacyListener extends DebouncedClickListener {

    final LoginActivity activity;

    LoginPrivacyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.openPrivacyPage();
    }
}
