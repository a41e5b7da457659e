package com.syvatro.live.control.timu.tiku.pager.doing;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the blank of a no-sub question.
 */
class NoSubBlankInputListener extends MirrorTextWatcher {

    NoSubBlankInputListener(NoSubAnswerClickListener host, TextView textView) {
        super(textView);
    }
}
