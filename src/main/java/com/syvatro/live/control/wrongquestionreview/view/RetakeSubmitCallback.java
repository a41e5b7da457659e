package com.syvatro.live.control.wrongquestionreview.view;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the blank's label while it is typed; the
 * answer itself is stored when the input is confirmed.
 */
class RetakeSubmitCallback extends MirrorTextWatcher {

    RetakeSubmitCallback(InputClickListener owner, TextView labelView) {
        super(labelView);
    }
}
