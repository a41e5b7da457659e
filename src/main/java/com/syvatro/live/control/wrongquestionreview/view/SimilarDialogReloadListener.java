/*
 * Retry button handler: after reporting the click to the analytics agent, it switches the
 * similar-question dialog to its loading tips and asks it to load the detail again.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SimilarDialogReloadListener implements View.OnClickListener {
    final WQRTimuSimilarDialog dialog;

    SimilarDialogReloadListener(WQRTimuSimilarDialog d) { this.dialog = d; }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.showLoadingTips();
        dialog.loadDetail();
    }
}
