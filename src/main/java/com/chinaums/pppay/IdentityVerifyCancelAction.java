/*
 * Ends the pay flow when identity verification is cancelled, reporting the cancellation in one of
 * two ways chosen by BasicActivity.payMode.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.ActionCallback;

final class IdentityVerifyCancelAction implements ActionCallback {
    final IdentityVerifyActivity identityActivity;

    IdentityVerifyCancelAction(IdentityVerifyActivity identityActivity) {
        this.identityActivity = identityActivity;
    }

    @Override
    public final void execute() {
        Intent intent;
        // Outside pay modes "2", "4" and "5", the cancel is broadcast on
        // WelcomeActivity.payResultAction with error code "1000", and the same code and text go to
        // WelcomeActivity.finishWithResult.
        if (!BasicActivity.payMode.equals("2") && !BasicActivity.payMode.equals("5") && !BasicActivity.payMode.equals("4")) {
            intent = new Intent(WelcomeActivity.payResultAction);
            intent.putExtra("errCode", "1000");
            intent.putExtra("errInfo", this.identityActivity.getResources().getString(StringIds.pos_pay_status_1000));
            this.identityActivity.sendBroadcast(intent);
            WelcomeActivity.finishWithResult("1000", this.identityActivity.getResources().getString(StringIds.pos_pay_status_1000));
        } else {
            // In pay modes "2", "4" and "5", a bundle with resultStatus "cancel" is sent to
            // QuickPayService before PayManager exits the pay flow.
            Bundle payResult = new Bundle();
            payResult.putString("resultStatus", "cancel");
            payResult.putString("resultInfo", this.identityActivity.getResources().getString(StringIds.param_cancel));
            intent = new Intent(this.identityActivity.getApplicationContext(), QuickPayService.class);
            intent.putExtra("pay_result", payResult);
            this.identityActivity.startService(intent);
            PayManager.getInstance().exitPay();
        }

    }
}
