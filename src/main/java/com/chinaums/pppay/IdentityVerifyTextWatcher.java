/*
 * Lets the IdentityVerifyActivity confirm button be clicked only while its input field holds
 * non-blank text, switching the button's background to match.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class IdentityVerifyTextWatcher implements TextWatcher {
    final IdentityVerifyActivity identityActivity;

    IdentityVerifyTextWatcher(IdentityVerifyActivity identityActivity) {
        this.identityActivity = identityActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The text is read back from inputEditText and trimmed rather than taken from the callback
        // argument. Input made only of spaces therefore counts as empty and leaves the button
        // unclickable with the initial background.
        String input = this.identityActivity.inputEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(input)) {
            this.identityActivity.confirmButton.setClickable(true);
            this.identityActivity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        } else {
            this.identityActivity.confirmButton.setClickable(false);
            this.identityActivity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        }

    }
}
