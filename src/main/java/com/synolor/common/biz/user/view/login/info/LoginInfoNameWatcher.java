package com.synolor.common.biz.user.view.login.info;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the submit button of LoginInfoActivity after every edit of the student name.
 */
class LoginInfoNameWatcher implements TextWatcher {

    final LoginInfoActivity activity;

    LoginInfoNameWatcher(LoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
