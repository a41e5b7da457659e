/*
 * Handles the confirm button of the location failure dialog. It reaches WelcomeActivity through
 * the owning callback, passes the activity to PayUtil.handleLocationFailure, and only then calls
 * onLocationFailConfirmed.
 */
package com.chinaums.pppay;

import android.view.View;

import com.chinaums.pppay.util.PayUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Confirm button of the location failure dialog.
 */
final class WelcomeRetryClickListener implements View.OnClickListener {

    private final WelcomeMessageCallback owner;

    WelcomeRetryClickListener(WelcomeMessageCallback owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        PayUtil.handleLocationFailure(owner.activity);
        owner.activity.onLocationFailConfirmed();
    }
}
