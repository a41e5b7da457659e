/*
 * Drives the accuracy text and progress bar from an animated integer percent. The mapping is
 * piecewise, so the bar reaches correctCount/totalCount at value 80 and 100% at value 100.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.animation.ValueAnimator;

class ScoreAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TimuTikuAnswerResultActivity activity;
    final int correctCount;
    final int totalCount;

    ScoreAnimatorUpdateListener(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity, int i, int i1) {
        activity = timuTikuAnswerResultActivity;
        correctCount = i;
        totalCount = i1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = (int) valueAnimator.getAnimatedValue();
        activity.accuracyText.setText(i + "%");
        float f;

        // For example, with 8 of 10 correct: value 40 → 0.8 × 0.5 = 0.4 → 40, and value 90 → 0.2 ×
        // 0.5 + 0.8 = 0.9 → 90; both branches give 0.8 at exactly 80.
        if (i < 80) {
            f = correctCount * 1.0F / totalCount * (i / (80.0F));
        } else {
            f = (totalCount - correctCount) * 1.0F / totalCount * ((i - 80) / 20.0F) + correctCount * 1.0F / totalCount;
        }
        activity.progressBar.setProgress((int) (f * 100));
    }
}
