/*
 * Makes WrongTitleCameraActivity's shutter button visible as soon as the animation it listens to
 * starts, so the button appears while animating in.
 */
package com.syvatro.live.control.wrongtitle.upload;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class ViewShowAnimatorListener extends AnimatorListenerAdapter {
    final WrongTitleCameraActivity activity;

    ViewShowAnimatorListener(WrongTitleCameraActivity wrongTitleCameraActivity) {
        activity = wrongTitleCameraActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View viewShutterButton = activity.shutterButton;
        viewShutterButton.setVisibility(View.VISIBLE);
        // The visibility change is also reported to the analytics agent, which tracks it like a
        // normal setVisibility call.
        VdsAgent.onSetViewVisibility(viewShutterButton, View.VISIBLE);
    }
}
