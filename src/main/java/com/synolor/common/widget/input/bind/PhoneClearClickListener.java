/*
 * Handles taps on the phone layout's clear icon. It empties the number, shows the editing
 * background, hides the error and the clear icon, and disables the send label.
 */
package com.synolor.common.widget.input.bind;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhoneClearClickListener implements View.OnClickListener {
    final InputBindPhoneEditLayout layout;

    PhoneClearClickListener(InputBindPhoneEditLayout layout) {
        this.layout = layout;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        layout.editText.setText(null);
        layout.editText.setFocusable(true);
        layout.updateBackground(2);
        layout.setErrorText(null);
        // An empty field cannot be a valid number, so sending is turned off, as PhoneTextWatcher
        // also does on the same change.
        layout.sendTextView.setEnabled(false);
        layout.clearImageView.setVisibility(View.GONE);
    }
}
