/*
 * Slide-out listener for the commit layout of TenKttCommitActivity. The layout stays visible while
 * the animation plays and is set GONE only when the animation ends, with that change also reported
 * to VdsAgent.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;

class CommitLayoutHideListener implements Animation.AnimationListener {

    final TenKttCommitActivity activity;
    CommitLayoutHideListener(TenKttCommitActivity tenKttCommitActivity) {
        activity = tenKttCommitActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.commitLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activity.commitLayout, View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
