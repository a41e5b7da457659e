/*
 * Action callback that, when executed, calls ActivityPayCodeRiskVerifySmsCode's access$2700 method
 * on the activity given at construction.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class RiskVerifySmsCodeCallback implements ActionCallback {
    final ActivityPayCodeRiskVerifySmsCode activity;

    RiskVerifySmsCodeCallback(ActivityPayCodeRiskVerifySmsCode activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        ActivityPayCodeRiskVerifySmsCode.access$2700(this.activity);
    }
}
