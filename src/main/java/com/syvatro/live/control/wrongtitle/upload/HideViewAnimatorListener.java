/*
 * Hides the camera activity's focus indicator when the animation it is attached to ends.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
    private final WrongTitleCameraActivity activity;

    HideViewAnimatorListener(WrongTitleCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View view = activity.focusView;
        view.setVisibility(View.GONE);
        // The visibility change is also reported to VdsAgent.
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }
}
