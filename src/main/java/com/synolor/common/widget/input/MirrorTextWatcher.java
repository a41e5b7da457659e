package com.synolor.common.widget.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the text typed in an answer input in a label (the blank or answer item) while it is
 * typed; the answer itself is stored when the input is confirmed.
 */
public class MirrorTextWatcher implements TextWatcher {
    private final TextView label;

    public MirrorTextWatcher(TextView label) {
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        label.setText(s.toString());
    }
}
