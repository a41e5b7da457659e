/*
 * Forwards a tap on the Part guide's close button to TenPartGuideView.hide after notifying
 * VdsAgent of the click; hide does nothing when already hidden.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TenPartGuideClickListener implements View.OnClickListener {

    final TenPartGuideView owner;

    TenPartGuideClickListener(TenPartGuideView owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.hide();
    }

}
