/*
 * Handles a tap on the Xpoint dialog's XPet button: notifies VdsAgent, then calls hide(true) so
 * the page opens once the fade-out finishes.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TenXpointOpenClickListener implements View.OnClickListener {

    final TenXpointDialogView owner;

    TenXpointOpenClickListener(TenXpointDialogView owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.hide(true);
    }

}
