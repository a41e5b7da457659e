/*
 * When the tab strip's indicator animation finishes, this makes the target tab the strip's
 * selected position and sets its selection offset to zero.
 */
package com.synolor.common.widget.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IndicatorAnimatorEndListener extends AnimatorListenerAdapter {
    final XTabLayout.SlidingTabStrip strip;
    /**
     * This is the tab index the animation moves toward, and it is written to the strip only once
     * the animation has ended.
     */
    final int targetPosition;

    IndicatorAnimatorEndListener(XTabLayout.SlidingTabStrip strip, int targetPosition) {
        this.strip = strip;
        this.targetPosition = targetPosition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Reset the value.
        strip.selectedPosition = targetPosition;
        strip.selectionOffset = 0.0F;
    }
}
