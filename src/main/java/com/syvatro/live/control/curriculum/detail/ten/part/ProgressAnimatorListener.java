/*
 * Copies each animated value from a ValueAnimator into the progress bar. The animator must produce
 * Integer values, or the cast throws.
 */
package com.syvatro.live.control.curriculum.detail.ten.part;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final TenZSGGPartActivity activity;
    final ProgressBar progressBar;

    ProgressAnimatorListener(TenZSGGPartActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
