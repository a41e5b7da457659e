/*
 * Opens the user agreement page from the login screen on any debounced click, whatever the view.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class LoginUserAgreementListener extends DebouncedClickListener {

    final LoginActivity activity;

    LoginUserAgreementListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.openAgreementPage();
    }
}
