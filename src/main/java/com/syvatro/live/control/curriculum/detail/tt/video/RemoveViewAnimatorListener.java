/*
 * Animator listener that runs when the quality panel's closing animation ends. It hides the panel,
 * reports the visibility change to VdsAgent, removes the panel from overlayContainer and drops the
 * reference.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.animation.Animator;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class RemoveViewAnimatorListener implements Animator.AnimatorListener{

    private final TwoTeacherKQYXVideoActivity videoActivity;

    RemoveViewAnimatorListener(TwoTeacherKQYXVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        videoActivity.qualityPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(videoActivity.qualityPanel, View.GONE);
        videoActivity.overlayContainer.removeView(videoActivity.qualityPanel);
        // Nulling qualityPanel matters, because canShowControl in the controller listener blocks
        // the controls while this field is non-null.
        videoActivity.qualityPanel = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {}
}
