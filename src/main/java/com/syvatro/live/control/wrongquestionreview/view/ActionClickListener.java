/*
 * Retries loading on click: the fragment first re-reads its arguments, then requests its question
 * detail again.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final WQRNoSubFragment fragment;

    ActionClickListener(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.readArguments();
        fragment.loadTimuDetail();
    }
}
