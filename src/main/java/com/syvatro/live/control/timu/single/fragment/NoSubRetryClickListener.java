/*
 * Click handler that resets a TimuSingleNoSubFragment to its empty-tips view and requests its
 * detail again.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class NoSubRetryClickListener implements View.OnClickListener {
    final TimuSingleNoSubFragment fragment;

    NoSubRetryClickListener(TimuSingleNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The view is reset before loadDetail so the reply's view replaces the tips view.
        fragment.showEmptyTips();
        fragment.loadDetail();
    }
}
