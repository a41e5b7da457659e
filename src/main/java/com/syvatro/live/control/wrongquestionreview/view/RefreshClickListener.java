/*
 * Retry handler for the fragment's question page: it reads the fragment's arguments again and then
 * requests the question detail.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RefreshClickListener implements View.OnClickListener {

    final WQRSubSubFragment fragment;

    RefreshClickListener(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Arguments are read first so loadTimuDetail works from freshly read values.
        fragment.readArguments();
        fragment.loadTimuDetail();
    }
}
