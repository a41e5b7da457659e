/*
 * Confirm callback that records a cancelled payment on the dialog quick-pay activity. In scan-code
 * mode it builds errCode "1000" with the matching message, stores it with setPayResult and also
 * pushes it to the web page through PayResultBridge. Otherwise it stores status "cancel" and the
 * cancel message under the activity's own result keys.
 */
package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.RemoteException;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.util.ActionCallback;

final class DialogPayCancelButtonListener implements ActionCallback {

    final DialogQuickPayActivity activity;

    DialogPayCancelButtonListener(DialogQuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

        Bundle data = new Bundle();
        if (ScanCodePayActivity.isScanCodePay) {
            data.putString("errCode", "1000");
            data.putString("errInfo",
                    this.activity.getResources().getString(
                            StringRes.pos_pay_status_1000));

            this.activity.setPayResult(data);

            try {
                PayResultBridge.sendResult(data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            data.putString(this.activity.resultStatusKey, "cancel");
            data.putString(this.activity.resultInfoKey, this.activity.getResources()
                    .getString(StringRes.param_cancel));
            this.activity.setPayResult(data);
        }
    }

}
