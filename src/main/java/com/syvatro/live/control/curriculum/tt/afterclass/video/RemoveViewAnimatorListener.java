/*
 * Animator listener for closing the quality panel. When the animation ends it hides the panel,
 * detaches it from the overlay container and clears the activity's reference.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.animation.Animator;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class RemoveViewAnimatorListener implements Animator.AnimatorListener {
    final TTAfterClassVideoActivity activity;

    RemoveViewAnimatorListener(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.qualityPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activity.qualityPanel, View.GONE);
        activity.overlayContainer.removeView(activity.qualityPanel);
        // Nulling qualityPanel is what lets MediaControllerImpl.canShowControl return true again,
        // so the player controls can reappear.
        activity.qualityPanel = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
