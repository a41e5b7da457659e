/*
 * Click handler that first reports the click to the analytics agent, then hides the input layout
 * with argument true, as the Done key does.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class InputHideClickListener implements View.OnClickListener {
    final WQRActivity activity;

    InputHideClickListener(WQRActivity a) { this.activity = a; }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.hideInputLayout(true);
    }
}
