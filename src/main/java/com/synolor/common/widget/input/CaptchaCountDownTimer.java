/*
 * A countdown that shows the whole seconds left in InputCaptchaEditLayout.updateCountDownText on
 * each tick, and 0 when it ends.
 */
package com.synolor.common.widget.input;

import android.os.CountDownTimer;

class CaptchaCountDownTimer extends CountDownTimer {
    final InputCaptchaEditLayout layout;

    CaptchaCountDownTimer(InputCaptchaEditLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onFinish() {
        layout.updateCountDownText(0);
        // Drops the layout's reference to this timer once it has finished.
        layout.countDownTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,900 ms left is shown as 4.
        layout.updateCountDownText(millisUntilFinished / 1000);
    }
}
