/*
 * Removes the quality panel of TenKQYXVideoActivity once its animation ends, so the field is
 * non-null only while a panel is attached.
 */
package com.syvatro.live.control.demand;

import android.animation.Animator;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class OverlayRemoveListener implements Animator.AnimatorListener
{
    final TenKQYXVideoActivity activity;

    OverlayRemoveListener(TenKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The steps run in order: hide the panel and report it to VdsAgent, detach it from
        // rootContainer, then null the reference so later checks see no panel.
        activity.qualityPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activity.qualityPanel, View.GONE);
        activity.rootContainer.removeView(activity.qualityPanel);
        activity.qualityPanel = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
