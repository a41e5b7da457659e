/*
 * Sets the activity's commitLayout to GONE only when the animation it listens to has ended, so the
 * layout stays drawn while it animates. VdsAgent gets the same visibility, and start and repeat do
 * nothing.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

class HideFrameAnimListener implements Animation.AnimationListener {
    final TenKttCommitActivity activity;

    HideFrameAnimListener(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FrameLayout layout = activity.commitLayout;
        layout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout, View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
