/*
 * Attached by showLoadError to the failure tip. A click is reported to VdsAgent, then the fragment
 * shows the loading tip again and requests the question detail through loadDetail.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 重试点击监听器
 */
class WordTestRetryClickListener implements View.OnClickListener {

    final WordTestFragment fragment;

    WordTestRetryClickListener(WordTestFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.showLoading();
        fragment.loadDetail();
    }
}
