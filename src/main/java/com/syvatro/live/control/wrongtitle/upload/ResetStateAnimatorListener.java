/*
 * Resets the camera activity's press-animation state once the animation it listens to stops.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.animation.Animator;

class ResetStateAnimatorListener implements Animator.AnimatorListener {
    private final WrongTitleCameraActivity activity;

    ResetStateAnimatorListener(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // End and cancel clear the same three fields, so the state is reset whichever way the
        // animation stops.
        activity.pressScaleX = null;
        activity.pressScaleY = null;
        activity.pressAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.pressScaleX = null;
        activity.pressScaleY = null;
        activity.pressAnimator = null;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
