/*
 * Handles a tap on the Xpoint dialog's close button: notifies VdsAgent, then calls hide(false) so
 * the dialog fades out without opening the XPet page.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TenXpointCloseClickListener implements View.OnClickListener {

    final TenXpointDialogView owner;

    TenXpointCloseClickListener(TenXpointDialogView owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.hide(false);
    }

}
