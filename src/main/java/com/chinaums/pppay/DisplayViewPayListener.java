/*
 * Confirmation callback for the display-view pay screen: when the user confirms, it passes the
 * activity to PayUtil.finishPay to end the payment.
 */
package com.chinaums.pppay;


import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

final class DisplayViewPayListener implements ActionCallback {
    final DisplayViewPayActivity activity;

    DisplayViewPayListener(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        PayUtil.finishPay(activity);
    }
}
