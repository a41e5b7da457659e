/*
 * Retry tap handler: it calls readArguments and then fetchDetail on the owning fragment, in that
 * order.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NoSubRetryClickListener implements View.OnClickListener {
    final WtTimuReviewNoSubFragment fragment;

    NoSubRetryClickListener(WtTimuReviewNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.fragment.readArguments();
        this.fragment.fetchDetail();
    }
}
