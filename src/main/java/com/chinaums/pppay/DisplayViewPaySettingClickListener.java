/*
 * Handles the pay settings item of a popup on DisplayViewPayActivity: it reports the click to
 * VdsAgent, dismisses the popup given to the constructor, then starts PaySettingActivity with no
 * extras.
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
final class DisplayViewPaySettingClickListener implements View.OnClickListener {

    final DisplayViewPayActivity activity;

    final PopupWindow window;

    DisplayViewPaySettingClickListener(DisplayViewPayActivity displayViewPayActivity,PopupWindow popupWindow) {
        this.activity = displayViewPayActivity;
        this.window = popupWindow;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The popup closes first, so it is not left over the page once PaySettingActivity is
        // launched.
        window.dismiss();
        Intent intent = new Intent(activity, PaySettingActivity.class);
        activity.startActivity(intent);

    }
}
