/*
 * Animator listener that, once an animation ends, asks the activity to update the box animations
 * for the index it was built with.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final TimuTikuAnswerResultActivity activity;
    final int index;

    AnimationEndListener(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity, int i) {
        activity = timuTikuAnswerResultActivity;
        index = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Always passes true; the index is fixed at construction, so each box animation needs its
        // own listener instance.
        activity.updateBoxAnimations(index, true);
    }
}
