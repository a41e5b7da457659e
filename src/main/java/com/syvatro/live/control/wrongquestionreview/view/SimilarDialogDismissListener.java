/*
 * Close button handler that reports the click to the analytics agent and dismisses the
 * similar-question dialog, which also fires any dismiss listener attached to it.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SimilarDialogDismissListener implements View.OnClickListener {
    final WQRTimuSimilarDialog dialog;

    SimilarDialogDismissListener(WQRTimuSimilarDialog w) { this.dialog = w; }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
