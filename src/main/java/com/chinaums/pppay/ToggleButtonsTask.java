/*
 * Runnable that hides DialogPayActivity's loading button and shows its pay button, reporting each
 * visibility change to VdsAgent right after it is made. It touches views, so it must run on the UI
 * thread.
 */
package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class ToggleButtonsTask implements Runnable {
    final DialogPayActivity activity;

    ToggleButtonsTask(DialogPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activity.loadingButton, View.GONE);

        activity.payButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activity.payButton, View.VISIBLE);
    }
}
