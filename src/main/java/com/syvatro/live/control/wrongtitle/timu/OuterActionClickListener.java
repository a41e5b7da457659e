package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Captures the view, text, index and ratio at creation time. A click re-runs loadImage with
 * exactly those values.
 */
class OuterActionClickListener implements View.OnClickListener {

    final TimuDetailRenderer owner;
    final View view;
    final String text;
    final int index;
    final float ratio;

    OuterActionClickListener(TimuDetailRenderer owner, View view, String text, int index, float ratio) {
        this.owner = owner;
        this.view = view;
        this.text = text;
        this.index = index;
        this.ratio = ratio;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.loadImage(this.view, text, index, ratio);
    }
}
