/*
 * Click handler for the result tips dialog's button: it reports the click to the GrowingIO SDK,
 * marks the dialog as confirmed, then dismisses it, so the flag is already set when the dialog
 * closes.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ResultTipsDismissListener implements View.OnClickListener {

    final WtTimuResultTipsDialog dialog;

    ResultTipsDismissListener(WtTimuResultTipsDialog wtTimuResultTipsDialog) {
        this.dialog = wtTimuResultTipsDialog;
    }

    @Override // android.view.View.OnClickListener
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.dialog.confirmed = true;
        this.dialog.dismiss();
    }
}
