/*
 * Drives the phone layout's send-label countdown. Each tick passes the whole remaining seconds,
 * and onFinish passes 0 and then drops the layout's timer reference.
 */
package com.synolor.common.widget.input.bind;

import android.os.CountDownTimer;

class PhoneCountDownTimer extends CountDownTimer {
    final InputBindPhoneEditLayout layout;

    PhoneCountDownTimer(InputBindPhoneEditLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onFinish() {
        layout.updateCountDownText(0);
        layout.countDownTimer = null;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, e.g. 59500 ms remaining shows 59.
        layout.updateCountDownText(l / 1000);
    }
}
