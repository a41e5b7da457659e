/*
 * Click listener that reports each click to VdsAgent and then passes the WelcomeActivity it holds
 * to the static WelcomeActivity.handleButtonClick.
 */
package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity welcomeActivity;

    WelcomeClickListener(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    @Instrumented
    public final void onClick(View view) {
        VdsAgent.onClick(this, view);
        WelcomeActivity.handleButtonClick(this.welcomeActivity);
    }
}
