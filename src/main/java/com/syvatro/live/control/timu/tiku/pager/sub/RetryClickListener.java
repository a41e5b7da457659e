/*
 * Retry action for the load-failure tip. It reports the click to the analytics agent, switches the
 * tips view to its network-error state, then requests the sub-question data again.
 */
package com.syvatro.live.control.timu.tiku.pager.sub;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RetryClickListener implements View.OnClickListener {
    final TimuTikuHasSubFragment fragment;

    RetryClickListener(TimuTikuHasSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.showNetworkError();
        fragment.loadSubInfo();
    }
}
