package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the sub question's blank while it is typed; the answer
 * itself is stored when the input is confirmed.
 */
class InputDismissListener extends MirrorTextWatcher {

    InputDismissListener(BlankInputClickListener host, TextView answerText) {
        super(answerText);
    }
}
