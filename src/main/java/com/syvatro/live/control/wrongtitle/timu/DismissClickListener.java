/*
 * Closes the similar-question dialog when the user taps the view this listener is attached to; the
 * unsupported-type prompt uses it for its close action.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class DismissClickListener implements View.OnClickListener {

    final WtTimuSimilarDialog dialog;

    DismissClickListener(WtTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the analytics agent before the dialog closes.
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
