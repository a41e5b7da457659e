/*
 * After every edit of the phone field, this watcher sets the background, clears the error, and
 * shows the delete icon with 3-4-4 formatting only while the field is focused.
 */
package com.synolor.common.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 设置编辑框的监听，以便于更改clearImageView等状态
 */
class PhoneTextWatcher implements TextWatcher {
    final InputPhoneEditLayout layout;

    PhoneTextWatcher(InputPhoneEditLayout layout) {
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
            // State 2 is the editing background and state 1 the normal one.
            layout.updateBackground(2);
        } else {
            layout.updateBackground(1);
        }
        // Any edit removes an error, including one raised by the focus check or by showError.
        layout.setErrorText(null);
        if (s.toString().length() > 0 && layout.editText.isFocused()) {
            layout.deleteImage.setVisibility(View.VISIBLE);
            // Formatting runs only while the field is focused and non-empty. Text set on an
            // unfocused field, for example by setPhoneNum, keeps the spacing it was given.
            layout.formatPhoneText(s);
        } else {
            layout.deleteImage.setVisibility(View.GONE);
        }
    }
}
