package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Mirrors the text typed in the input layout into the tapped blank while the input is open.
 * InputResultCallback clears it again when the input closes.
 */
class InputTextListener implements TextWatcher {
    final BlankClickListener owner;
    final TextView blankText;

    InputTextListener(BlankClickListener o, TextView tv) {
        this.owner = o;
        this.blankText = tv;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        blankText.setText(s.toString());
    }
}
