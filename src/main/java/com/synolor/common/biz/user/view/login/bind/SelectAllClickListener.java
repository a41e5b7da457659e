/*
 * Click listener that reports each click to VdsAgent and then hides the student selection view it
 * holds; it does not change any checked state.
 */
package com.synolor.common.biz.user.view.login.bind;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SelectAllClickListener implements View.OnClickListener
{
    final BindStudentSelectView view;

    SelectAllClickListener(BindStudentSelectView view)
    {
        this.view = view;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        view.hide();
    }
}
