package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the blank of a question without sub
 * questions while it is typed; the answer itself is stored when the input is confirmed.
 */
class AnswerDismissCallback extends MirrorTextWatcher {

    AnswerDismissCallback(NoSubBlankClickHandler host, TextView answerText) {
        super(answerText);
    }
}
