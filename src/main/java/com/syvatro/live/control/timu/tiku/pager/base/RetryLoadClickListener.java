/*
 * Retry action for the failed-load tip: it shows the loading gif and requests the question again.
 */
package com.syvatro.live.control.timu.tiku.pager.base;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RetryLoadClickListener implements View.OnClickListener {

    final TimuTikuCommonNoSubFragment fragment;

    RetryLoadClickListener(TimuTikuCommonNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The failure tip is replaced by the loading gif before the new request starts.
        fragment.showEmptyTips();
        fragment.loadQuestion();
    }

}
