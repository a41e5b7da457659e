/*
 * Retry action for the similar-question dialog's failed-load tips.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RetryClickListener implements View.OnClickListener {

    final WtTimuSimilarDialog dialog;

    RetryClickListener(WtTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Puts the loading tips back before requesting again, and loadDetail then replaces
        // detailCallback with the new request.
        dialog.showEmptyTips();
        dialog.loadDetail();
    }
}
