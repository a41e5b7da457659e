/*
 * Action callback that cancels the payment in progress through the PayManager singleton; it does
 * not touch the activity it holds.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.ActionCallback;

final class ResetPayCallback implements ActionCallback {

    final ScanCodePayActivity activity;

    ResetPayCallback(ScanCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        PayManager.getInstance().cancelPay();
    }

}
