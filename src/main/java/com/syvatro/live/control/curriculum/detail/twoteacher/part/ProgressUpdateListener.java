/*
 * Copies each animated integer value into the given progress bar, so a ValueAnimator drives the
 * bar frame by frame.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TwoTeacherPartActivity activity;
    final ProgressBar progressBar;

    ProgressUpdateListener(TwoTeacherPartActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; any other value type fails this
        // cast.
        int progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
    }
}
