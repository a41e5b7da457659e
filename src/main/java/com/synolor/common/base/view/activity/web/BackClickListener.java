/*
 * Title-bar back listener that reports the click to VdsAgent and then closes the web activity
 * directly. It bypasses handleBack, so web history and the purchase flag are ignored.
 */
package com.synolor.common.base.view.activity.web;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class BackClickListener implements View.OnClickListener {

    final CommonWebViewActivity activity;

    BackClickListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }

}
