/*
 * Once the animated tips view reports that it is shown, makes the stored view visible and reports
 * the change to the analytics agent.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.widget.tipslayout.GifTipsView;

class TipsShowCallback implements GifTipsView.OnShownListener {
    final WQRActivity activity;
    final View view;

    TipsShowCallback(WQRActivity a, View v) { this.activity = a; this.view = v; }

    @Override
    public void onShown() {
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    }
}
