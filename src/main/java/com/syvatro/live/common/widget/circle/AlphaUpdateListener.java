/*
 * Feeds each frame of an integer animator into a CircleProgress as reveal progress and ring alpha,
 * then asks the view to redraw.
 */
package com.syvatro.live.common.widget.circle;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final CircleProgress circleProgress;

    AlphaUpdateListener(CircleProgress progress) {
        this.circleProgress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        circleProgress.fraction = animation.getAnimatedFraction();
        // The Integer cast requires an int animator, such as the ofInt(0, 255) one that
        // CircleProgress builds.
        circleProgress.ringPaint.setAlpha((Integer) animation.getAnimatedValue());
        circleProgress.invalidate();
    }
}
