/*
 * Scrolls the tab layout horizontally to each animated value and keeps the vertical scroll at
 * zero.
 */
package com.synolor.common.widget.indicator;

import android.animation.ValueAnimator;

class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final XTabLayout tabLayout;

    ScrollAnimatorUpdateListener(XTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer, as produced by ValueAnimator.ofInt, for this cast
        // to work.
        tabLayout.scrollTo((int) animator.getAnimatedValue(), 0);
    }
}
