/*
 * Handles taps on the back button of the pet web screen: the embedded page steps back through its
 * history while it can, and the activity closes once there is none left.
 */
package com.syvatro.live.common.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class BackClickListener implements View.OnClickListener {
    final XPetWebActivity activity;

    BackClickListener(XPetWebActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before acting on it.
        VdsAgent.onClick(this, view);
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
