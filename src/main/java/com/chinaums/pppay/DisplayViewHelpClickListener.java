/*
 * Handles the help item of a popup on DisplayViewPayActivity: it reports the click to VdsAgent,
 * dismisses the popup given to the constructor, then starts HelpActivity with the extra helpCode
 * set to 103.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 客户端展码页面
 */
final class DisplayViewHelpClickListener implements View.OnClickListener {

    final DisplayViewPayActivity activity;

    final PopupWindow window;

    DisplayViewHelpClickListener(DisplayViewPayActivity displayViewPayActivity,PopupWindow popupWindow) {
        this.activity = displayViewPayActivity;
        this.window = popupWindow;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dismissing before startActivity means the popup is not left showing over this page while
        // HelpActivity opens.
        window.dismiss();
        Intent help = new Intent(activity, HelpActivity.class);
        help.putExtra("helpCode", 103);
        activity.startActivity(help);

    }
}
