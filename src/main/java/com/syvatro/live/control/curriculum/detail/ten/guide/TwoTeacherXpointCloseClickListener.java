/*
 * Handles a tap on the two-teacher Xpoint dialog's close button: notifies VdsAgent, then calls
 * hide(false), which passes false as openXpetPage to the fade-out listener.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TwoTeacherXpointCloseClickListener implements View.OnClickListener {

    final TwoTeacherXpointDialogView owner;

    TwoTeacherXpointCloseClickListener(TwoTeacherXpointDialogView owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.hide(false);
    }

}
