package com.synolor.common.biz.user.view.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the button of a phone entry screen after every edit of the number, so it is enabled
 * only while the number is a valid mobile number.
 */
class PhoneTextWatcher implements TextWatcher {

    final LoginActivity loginActivity;
    final PhoneInputActivity phoneInputActivity;

    PhoneTextWatcher(LoginActivity activity) {
        this.loginActivity = activity;
        this.phoneInputActivity = null;
    }

    PhoneTextWatcher(PhoneInputActivity activity) {
        this.loginActivity = null;
        this.phoneInputActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (loginActivity != null) {
            loginActivity.updateLoginButtonState();
        } else {
            phoneInputActivity.refreshNextButton();
        }
    }
}
