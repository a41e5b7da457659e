/*
 * Click handler that empties the password field of an InputPasswordEditLayout, sets background
 * state 2, passes an empty error text and hides the clear icon.
 */
package com.synolor.common.widget.input;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PasswordClearClickListener implements View.OnClickListener {
    final InputPasswordEditLayout layout;

    PasswordClearClickListener(InputPasswordEditLayout layout) {
        this.layout = layout;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Emptying the text also fires PasswordTextWatcher, so the lines after this re-apply the
        // state explicitly.
        layout.editText.setText(null);
        layout.editText.setFocusable(true);
        layout.updateEditBackground(2);
        layout.setErrorText("");
        layout.clearImageView.setVisibility(View.GONE);
    }
}
