package com.syvatro.live.control.timu.single.fragment;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the answer item of a sub question.
 */
class AnswerTextWatcher extends MirrorTextWatcher {

    AnswerTextWatcher(AnswerClickListener host, TextView textView) {
        super(textView);
    }
}
