/*
 * Hides the review activity's input panel on click, passing true, the same value the keyboard Done
 * action uses.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class HideInputClickListener implements View.OnClickListener {

    final WtTimuReviewActivity activity;

    HideInputClickListener(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.hideInputLayout(true);
    }
}
