/*
 * Dismisses the grade dialog when its close icon is tapped. The click is first reported to
 * VdsAgent, and then the dialog is dismissed, which runs whatever dismiss listener the dialog was
 * given.
 */
package com.synolor.common.biz.user.view.grade;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CloseClickListener implements View.OnClickListener {

    final CommonGradeChooseDialog dialog;

    CloseClickListener(CommonGradeChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
