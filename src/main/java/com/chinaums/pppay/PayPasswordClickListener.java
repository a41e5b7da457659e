/*
 * Opens the secure keypad for the password activity whenever the bound view is clicked. It first
 * passes the click to the VdsAgent hook and then calls keypad.show with the activity.
 */
package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Shows the password keypad on click.
 */
final class PayPasswordClickListener implements View.OnClickListener {
    private final ActivityInputPayPassword activity;

    PayPasswordClickListener(ActivityInputPayPassword activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.keypad.show(activity);
    }
}
