/*
 * Click listener that closes SupportCardActivity; each click is first passed to VdsAgent.onClick,
 * then the activity is finished.
 */
package com.chinaums.pppay;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FinishClickListener implements View.OnClickListener {
    final SupportCardActivity activity;

    FinishClickListener(SupportCardActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finish();
    }
}
