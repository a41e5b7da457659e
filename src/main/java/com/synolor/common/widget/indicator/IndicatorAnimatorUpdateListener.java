/*
 * On each animation frame, this moves the tab strip's indicator by interpolating two start/end
 * value pairs with the animator's current fraction.
 */
package com.synolor.common.widget.indicator;

import android.animation.ValueAnimator;

class IndicatorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final XTabLayout.SlidingTabStrip strip;
    final int startX;
    final int endX;
    final int startY;
    final int endY;

    IndicatorAnimatorUpdateListener(XTabLayout.SlidingTabStrip strip, int startX, int endX, int startY, int endY) {
        this.strip = strip;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The fraction already has the animator's interpolator applied, so with startX 0, endX 100
        // and fraction 0.25 the first argument is 25.
        final float fraction = animator.getAnimatedFraction();
        strip.setIndicatorPosition(IndicatorUtils.lerp(startX, endX, fraction),
                IndicatorUtils.lerp(startY, endY, fraction));
    }
}
