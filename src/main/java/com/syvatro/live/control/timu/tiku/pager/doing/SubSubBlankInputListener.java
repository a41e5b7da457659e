package com.syvatro.live.control.timu.tiku.pager.doing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Mirrors the text typed in the input layout into the answer item of a sub question.
 */
class SubSubBlankInputListener implements TextWatcher {
    final SubSubAnswerClickListener host;
    final TextView textView;

    SubSubBlankInputListener(SubSubAnswerClickListener host, TextView textView) {
        this.host = host;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The item shows the text while it is typed; the answer itself is stored on confirm.
        textView.setText(s.toString());
    }
}
