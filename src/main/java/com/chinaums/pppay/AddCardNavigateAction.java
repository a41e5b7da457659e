/*
 * Opens AddCardActivity from the install-selection screen. It passes along the WelcomeActivity
 * mobile number and merchant ids, with a status code chosen by the user's real-name state.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

final class AddCardNavigateAction implements ActionCallback {
    final ActivitySelectInstall installActivity;

    AddCardNavigateAction(ActivitySelectInstall installActivity) {
        this.installActivity = installActivity;
    }

    @Override
    public final void execute() {
        Intent intent = new Intent(this.installActivity.getApplicationContext(), AddCardActivity.class);
        intent.putExtra("pageFrom", "registerOrRealName");
        intent.putExtra("mobile", WelcomeActivity.mobile);
        intent.putExtra("merchantId", WelcomeActivity.merchantId);
        intent.putExtra("merchantUserId", WelcomeActivity.merchantUserId);
        String statusCode;
        // The status code depends only on PayUtil.isRealNameVerified(): it is "0005" when that
        // returns true and "0004" otherwise, sent under the key statusCode.
        if (PayUtil.isRealNameVerified()) {
            statusCode = "0005";
        } else {
            statusCode = "0004";
        }

        intent.putExtra("statusCode", statusCode);
        this.installActivity.startActivity(intent);
    }
}
