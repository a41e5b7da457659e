/*
 * Forwards a tap on the Ktfx guide's close button to TenKtfxGuideView.hide after notifying
 * VdsAgent of the click; hide does nothing when the guide is already hidden.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TenKtfxGuideClickListener implements View.OnClickListener {

    final TenKtfxGuideView owner;

    TenKtfxGuideClickListener(TenKtfxGuideView owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.hide();
    }

}
