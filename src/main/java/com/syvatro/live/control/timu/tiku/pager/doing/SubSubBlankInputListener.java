package com.syvatro.live.control.timu.tiku.pager.doing;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the answer item of a sub question.
 */
class SubSubBlankInputListener extends MirrorTextWatcher {

    SubSubBlankInputListener(SubSubAnswerClickListener host, TextView textView) {
        super(textView);
    }
}
