package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Hides submittingLayer when its slide-out from ShowResultViewsClickListener ends. Until then the
 * layer stays visible and keeps its layout space.
 */
class HideViewAfterAnimListener implements Animation.AnimationListener {
    final ShowResultViewsClickListener holder;

    HideViewAfterAnimListener(ShowResultViewsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = holder.activity.submittingLayer;
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
