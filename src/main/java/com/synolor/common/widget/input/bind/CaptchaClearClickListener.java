/*
 * Handles taps on the captcha layout's clear icon. It empties the input and returns the layout to
 * its editing look, with no error and the clear icon hidden.
 */
package com.synolor.common.widget.input.bind;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CaptchaClearClickListener implements View.OnClickListener {
    final InputBindCaptchaEditLayout layout;

    CaptchaClearClickListener(InputBindCaptchaEditLayout layout) {
        this.layout = layout;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clearing the text runs CaptchaTextWatcher synchronously, which picks a background by
        // focus. The next lines then force the editing state whatever the watcher chose.
        layout.editText.setText(null);
        layout.editText.setFocusable(true);
        layout.updateBackground(2);
        layout.setErrorText(null);
        layout.clearImageView.setVisibility(View.GONE);
    }
}
