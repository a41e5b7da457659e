package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.widget.TextView;

import com.synolor.common.widget.input.MirrorTextWatcher;

/**
 * Mirrors the text typed in the input layout into the tapped blank while the input is open.
 * InputResultCallback clears it again when the input closes.
 */
class InputTextListener extends MirrorTextWatcher {

    InputTextListener(BlankClickListener o, TextView tv) {
        super(tv);
    }
}
