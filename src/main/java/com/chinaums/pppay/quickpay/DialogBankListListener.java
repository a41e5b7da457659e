/*
 * Confirm callback that asks the dialog quick-pay activity, reached through the owning callback,
 * to prompt for the password again.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.util.ActionCallback;

final class DialogBankListListener implements ActionCallback {

    final DialogQuickPayCallback owner;

    DialogBankListListener(DialogQuickPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.reInputPassword();
    }

}
