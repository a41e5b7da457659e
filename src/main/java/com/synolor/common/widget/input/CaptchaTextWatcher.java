/*
 * After every edit of the captcha field, this watcher refreshes the background, error text and
 * clear icon of InputCaptchaEditLayout.
 */
package com.synolor.common.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 设置编辑框的监听，以便于更改clearImageView等状态
 */
class CaptchaTextWatcher implements TextWatcher {
    final InputCaptchaEditLayout layout;

    CaptchaTextWatcher(InputCaptchaEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (layout.editText.isFocused()) {
            // State 2 while the field has focus and 1 otherwise, so text set on an unfocused field
            // gets state 1.
            layout.updateEditBackground(2);
        } else {
            layout.updateEditBackground(1);
        }
        // Any edit removes an error that is showing.
        layout.setErrorText(null);
        // The clear icon needs both text and focus, so text set on an unfocused field leaves it
        // hidden.
        if (s.toString().length() > 0 && layout.editText.isFocused()) {
            layout.clearImageView.setVisibility(View.VISIBLE);
        } else {
            layout.clearImageView.setVisibility(View.GONE);
        }
    }
}
