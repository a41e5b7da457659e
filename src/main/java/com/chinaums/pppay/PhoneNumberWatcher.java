/*
 * Runs after each edit of the text it watches, reading that text as the phone number. It makes
 * confirmButton clickable with the red selector background only when that text trims to 11
 * characters and verifyCodeEdit trims to 7. Otherwise the button is unclickable with
 * button_initail. CardNumberFormatWatcher applies the same rule, so an edit to either field
 * updates the button.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneNumberWatcher implements TextWatcher {
    final ActivityModifyPhoneNumber activity;

    PhoneNumberWatcher(ActivityModifyPhoneNumber activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        String mobilePhone = s.toString().trim();
        if (this.activity.verifyCodeEdit.getText().toString().trim().length() != 7 || mobilePhone.length() != 11) {
            this.activity.confirmButton.setClickable(false);
            this.activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        } else {
            this.activity.confirmButton.setClickable(true);
            this.activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
