/*
 * Click handler for the dialog view: it reports the click to VdsAgent first, then calls hide(true)
 * on the dialog.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TwoTeacherXpointDialogClickListener implements View.OnClickListener {

    final TwoTeacherXpointDialogView view;
    TwoTeacherXpointDialogClickListener(TwoTeacherXpointDialogView twoTeacherXpointDialogView) {
        view = twoTeacherXpointDialogView;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Runs before hide, so the click is reported first.
        VdsAgent.onClick(this, v);
        this.view.hide(true);
    }
}
