/*
 * Click handler for the delete icon of InputPhoneEditLayout: it empties the field, applies the
 * editing background, clears the error line and hides the icon.
 */
package com.synolor.common.widget.input;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhoneClearClickListener implements View.OnClickListener {
    final InputPhoneEditLayout layout;

    PhoneClearClickListener(InputPhoneEditLayout layout) {
        this.layout = layout;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Emptying the text fires PhoneTextWatcher, which finds the field empty and skips
        // formatting.
        layout.editText.setText(null);
        layout.editText.setFocusable(true);
        layout.updateBackground(2);
        layout.setErrorText(null);
        layout.deleteImage.setVisibility(View.GONE);
    }
}
