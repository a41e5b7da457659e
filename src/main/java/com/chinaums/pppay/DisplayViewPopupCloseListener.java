/*
 * Dismisses the popup window passed to the constructor when its close view is clicked, after
 * reporting the click to VdsAgent. Unlike DisplayViewCloseClickListener, it acts on the popup it
 * was given, not activity.popupWindow, and does not check isShowing first.
 */
package com.chinaums.pppay;

import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 客户端展码页面
 */
final class DisplayViewPopupCloseListener implements View.OnClickListener {

    final DisplayViewPayActivity activity;

    final PopupWindow window;

    DisplayViewPopupCloseListener(DisplayViewPayActivity displayViewPayActivity,PopupWindow popupWindow) {
        this.activity = displayViewPayActivity;
        this.window = popupWindow;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        window.dismiss();
    }
}
