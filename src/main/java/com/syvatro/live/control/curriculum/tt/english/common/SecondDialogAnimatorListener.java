/*
 * Starts the looping pulse on XPointRewardSecondDialog once its entrance animation ends, and
 * stores the new animator in the dialog's pulseAnimator field so that the dialog's dismiss can
 * cancel it.
 */
package com.syvatro.live.control.curriculum.tt.english.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

class SecondDialogAnimatorListener extends AnimatorListenerAdapter {

    final XPointRewardSecondDialog dialog;

    SecondDialogAnimatorListener(XPointRewardSecondDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 入场动画结束后循环闪烁
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // Android also calls onAnimationEnd after a cancel. If the dialog is already closed, its
        // dismiss has already run and would not stop a pulse started now.
        if (!dialog.isShowing()) return;

        dialog.pulseAnimator = ObjectAnimator
                .ofFloat(dialog.pulseImage, "alpha", 1, 0.5f)
                .setDuration(500);

        // Alpha goes from 1 to 0.5 in 500 ms and back again in reverse, so one full blink takes
        // 1000 ms and repeats until cancelled.
        dialog.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dialog.pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        dialog.pulseAnimator.start();
    }
}
