/*
 * Sends the user from WelcomeActivity to identity verification. It hides the loading view, saves
 * the login response's userId through PayUtil and resets PaySecurity, then calls startNextActivity
 * with IdentityVerifyActivity, an empty string and "0003".
 */
package com.chinaums.pppay;

import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.net.action.TokenLoginAction;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

/**
 * 身份识别
 */
final class WelcomeIdentifyCallback implements ActionCallback {

    final WelcomeActivity welcome;

    final TokenLoginAction.ResponseToken token;

    WelcomeIdentifyCallback(WelcomeActivity welcomeActivity,
                            TokenLoginAction.ResponseToken responseToken) {
        this.welcome = welcomeActivity;
        this.token = responseToken;
    }

    @Override
    public void execute() {
        welcome.hideLoading();
        PayUtil.saveUserId(token.userId);
        welcome.getApplicationContext();
        PaySecurity.reset();
        welcome.startNextActivity(IdentityVerifyActivity.class, "", "0003");
    }
}
