/*
 * Forwards only afterTextChanged to the activity it was built with, so the button is recomputed
 * from the finished text. The earlier two callbacks are left empty.
 */
package com.synolor.common.biz.user.view.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the submit button of CaptchaInputActivity after every edit of the captcha.
 */
class CaptchaTextWatcher implements TextWatcher {

    final CaptchaInputActivity activity;

    CaptchaTextWatcher(CaptchaInputActivity activity) {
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
        activity.updateLoginButton();
    }
}
