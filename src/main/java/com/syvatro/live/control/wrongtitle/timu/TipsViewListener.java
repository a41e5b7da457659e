/*
 * Makes the given view visible as soon as the animated tips view reports it has been shown, and
 * reports that visibility change to the analytics agent.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.widget.tipslayout.GifTipsView;

class TipsViewListener implements GifTipsView.OnShownListener {

    final WtTimuReviewActivity activity;
    final View view;

    TipsViewListener(WtTimuReviewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onShown() {
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
    }
}
