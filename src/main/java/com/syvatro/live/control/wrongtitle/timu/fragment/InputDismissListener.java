package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Mirrors the text typed in the input layout into the sub question's blank while it is typed; the answer
 * itself is stored when the input is confirmed.
 */
class InputDismissListener implements TextWatcher {
    final BlankInputClickListener host;
    final TextView answerText;

    InputDismissListener(BlankInputClickListener host, TextView answerText) {
        this.host = host;
        this.answerText = answerText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        answerText.setText(s.toString());
    }
}
