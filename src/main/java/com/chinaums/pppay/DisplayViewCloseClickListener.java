/*
 * Closes the popup window held by DisplayViewPayActivity when this view is clicked, after
 * reporting the click to VdsAgent; the isShowing check makes a click on an already closed popup do
 * nothing.
 */
package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 客户端展码页面
 */
final class DisplayViewCloseClickListener implements View.OnClickListener {

    final DisplayViewPayActivity activity;

    DisplayViewCloseClickListener(DisplayViewPayActivity displayViewPayActivity) {
        this.activity = displayViewPayActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
