/*
 * Runs as an action callback on the scan-code pay screen: it hides the progress indicator, stores
 * the token's userId, clears the security state, then opens IdentityVerifyActivity with request
 * code "0003".
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.IdentityVerifyActivity;
import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.net.action.TokenLoginAction.ResponseToken;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

final class IdentityVerifyCallback implements ActionCallback {

    final ScanCodePayActivity activity;
    final ResponseToken token;

    IdentityVerifyCallback(ScanCodePayActivity activity, ResponseToken token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void execute() {
        activity.dismissProgress();
        // The userId is saved before the jump, so it is already stored when the identity screen
        // opens.
        PayUtil.saveToken(token.userId);
        activity.getApplicationContext();
        PaySecurity.clearSecurityState();
        activity.jumpTo(IdentityVerifyActivity.class, "", "0003");
    }

}
