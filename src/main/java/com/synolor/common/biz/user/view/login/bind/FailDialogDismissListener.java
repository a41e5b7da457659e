/*
 * Click listener that reports each click to VdsAgent and then dismisses the bind-failure dialog it
 * was built with.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FailDialogDismissListener implements View.OnClickListener
{
    final BindStudentFailDialog dialog;

    FailDialogDismissListener(BindStudentFailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
