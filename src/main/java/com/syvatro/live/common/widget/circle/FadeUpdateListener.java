/*
 * Drives ClearCacheView's check fade: each frame's int value (0..255) becomes checkPaint's alpha
 * and, as alphaFraction, the check's size.
 */
package com.syvatro.live.common.widget.circle;

import android.animation.ValueAnimator;

class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ClearCacheView clearCacheView;

    FadeUpdateListener(ClearCacheView view) {
        this.clearCacheView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Dividing by 255f gives a float fraction; for example, 128 gives about 0.502.
        clearCacheView.alphaFraction = (Integer) animation.getAnimatedValue() / 255f;
        clearCacheView.checkPaint.setAlpha((Integer) animation.getAnimatedValue());
        clearCacheView.invalidate();
    }
}
