/*
 * Retries a failed detail load: it reports the click to VdsAgent, shows the loading tips again and
 * sends a new detail request.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RetryClickListener implements View.OnClickListener {
    final FinalExamTimuFragment fragment;

    RetryClickListener(FinalExamTimuFragment f) {
        this.fragment = f;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.showEmptyState();
        fragment.requestDetail();
    }
}
