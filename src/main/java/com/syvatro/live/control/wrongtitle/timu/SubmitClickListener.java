/*
 * Debounced trigger for the similar-question dialog's answer submission.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class SubmitClickListener extends DebouncedClickListener {

    final WtTimuSimilarDialog dialog;

    SubmitClickListener(WtTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // submitAnswer does its own checks: it refuses an empty answer and ignores a click while a
        // submission is in flight.
        dialog.submitAnswer();
    }
}
