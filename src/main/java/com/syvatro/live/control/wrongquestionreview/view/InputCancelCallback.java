package com.syvatro.live.control.wrongquestionreview.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Mirrors the text typed in the input layout into the blank's label while it is typed; the
 * answer itself is stored when the input is confirmed.
 */
class InputCancelCallback implements TextWatcher {
    final BlankAnswerClickListener owner;
    final TextView labelView;

    InputCancelCallback(BlankAnswerClickListener owner, TextView labelView) {
        this.owner = owner;
        this.labelView = labelView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        labelView.setText(s.toString());
    }
}
