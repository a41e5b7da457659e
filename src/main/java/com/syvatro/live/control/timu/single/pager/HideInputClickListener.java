/*
 * Click handler that reports the click to the instrumentation agent and then hides the activity's
 * input layout, passing true to hideInputLayout.
 */
package com.syvatro.live.control.timu.single.pager;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class HideInputClickListener implements View.OnClickListener {
    final TimuSinglePagerActivity activity;

    HideInputClickListener(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.hideInputLayout(true);
    }
}
