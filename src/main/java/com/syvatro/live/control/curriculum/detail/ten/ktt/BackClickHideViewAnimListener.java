package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Hides submittingLayer at the end of its animation, like HideViewAnimListener, but is bound to the
 * activity directly. VdsAgent receives the matching GONE value.
 */
class BackClickHideViewAnimListener implements Animation.AnimationListener {
    final TenKttCommitActivity activity;

    BackClickHideViewAnimListener(TenKttCommitActivity activity) {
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
