package com.syvatro.live.control.wrongquestionreview.view;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the blank's label while it is typed; the
 * answer itself is stored when the input is confirmed.
 */
class InputCancelCallback extends MirrorTextWatcher {

    InputCancelCallback(BlankAnswerClickListener owner, TextView labelView) {
        super(labelView);
    }
}
