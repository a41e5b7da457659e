/*
 * Confirm callback bound to the SMS risk-verification activity; its onConfirm runs no code, so
 * confirming changes nothing.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class RiskVerifyListener implements ActionCallback {
    final ActivityPayCodeRiskVerifySmsCode activity;

    RiskVerifyListener(ActivityPayCodeRiskVerifySmsCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
    }
}
