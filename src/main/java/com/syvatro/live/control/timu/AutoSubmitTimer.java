/*
 * Countdown that drives a TimuAutoSubmittingDialog: each tick shows the whole seconds left, and at
 * the end the dialog either dismisses itself or fades to its idle view with a submitting GIF.
 */
package com.syvatro.live.control.timu;

import android.os.CountDownTimer;

import com.syvatro.live.R;

/**
 * 自动提交的倒计时
 *
 */

class AutoSubmitTimer extends CountDownTimer {
    final TimuAutoSubmittingDialog dialog;

    AutoSubmitTimer(TimuAutoSubmittingDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (!dialog.isShowing()) {
            return;
        }
        // Ignores a timer the dialog no longer holds, such as one cancelled by stopCountdown,
        // which sets that field to null.
        if (dialog.timer != this) {
            return;
        }

        if (dialog.autoDismiss) {
            dialog.dismiss();
        } else {
            dialog.animateViews();
            dialog.tipsView.showGif(R.drawable.submit_loading, "正在提交…");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!dialog.isShowing()) {
            return;
        }
        if (dialog.timer != this) {
            return;
        }

        // Integer division truncates, e.g. 2,998 ms left shows 2.
        dialog.updateCountdown((int) (millisUntilFinished / 1000));
    }
}
