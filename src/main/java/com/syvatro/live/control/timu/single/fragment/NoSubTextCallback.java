package com.syvatro.live.control.timu.single.fragment;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the answer box of a no-sub question.
 */
class NoSubTextCallback extends MirrorTextWatcher {

    NoSubTextCallback(NoSubAnswerClickListener host, TextView textView) {
        super(textView);
    }
}
