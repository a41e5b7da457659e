package com.synolor.common.biz.user.view.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the button of PasswordInputActivity after every edit of the password, so the minimum
 * length is checked as the user types.
 */
class PasswordTextWatcher implements TextWatcher {

    final PasswordInputActivity activity;

    PasswordTextWatcher(PasswordInputActivity activity) {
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
        activity.updateButtonState();
    }
}
