/*
 * Action callback run when a token login succeeds: it hides the progress indicator first, then
 * hands the token to ScanCodePayActivity.loginWithToken so the login continues.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.net.action.TokenLoginAction.ResponseToken;
import com.chinaums.pppay.util.ActionCallback;

final class TokenLoginSuccessCallback implements ActionCallback {

    final ScanCodePayActivity activity;
    final ResponseToken token;

    TokenLoginSuccessCallback(ScanCodePayActivity activity, ResponseToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void execute() {
        activity.dismissProgress();
        ScanCodePayActivity.loginWithToken(activity, token);
    }

}
