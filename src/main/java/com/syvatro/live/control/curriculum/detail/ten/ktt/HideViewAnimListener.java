package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Hides submittingLayer only when its animation ends, so it stays drawn while animating. GONE also
 * gives back its layout space, and VdsAgent gets the same value.
 */
class HideViewAnimListener implements Animation.AnimationListener {
    final TenKttCommitActivity activity;

    HideViewAnimListener(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = activity.submittingLayer;
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
