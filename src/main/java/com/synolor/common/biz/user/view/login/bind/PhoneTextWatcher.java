package com.synolor.common.biz.user.view.login.bind;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the submit button of BindStudentActivity after every edit of the phone, since it needs
 * both a valid phone number and a captcha.
 */
class PhoneTextWatcher implements TextWatcher {

    final BindStudentActivity activity;

    PhoneTextWatcher(BindStudentActivity activity) {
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
