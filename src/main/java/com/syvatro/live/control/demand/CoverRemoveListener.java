/*
 * Tears down the quality panel of a NormalVideoActivity once its animation ends, so a non-null
 * qualityPanel field means a panel is still attached.
 */
package com.syvatro.live.control.demand;

import android.animation.Animator;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class CoverRemoveListener implements Animator.AnimatorListener
{
    final NormalVideoActivity activity;

    CoverRemoveListener(NormalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The panel is hidden and reported to VdsAgent, then detached from the root container,
        // then nulled; the null is what lets NormalMediaController show controls again.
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
