/*
 * Switches CircleProgress between the growing and shrinking arc by calling toggleDirection each
 * time the sweep animator repeats.
 */
package com.syvatro.live.common.widget.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RepeatListener extends AnimatorListenerAdapter {

    final CircleProgress circleProgress;

    RepeatListener(CircleProgress progress) {
        this.circleProgress = progress;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        circleProgress.toggleDirection();
    }

}
