/*
 * Ends the welcome flow by passing result code "2000" and the login response's respMsg to
 * WelcomeActivity.returnResult.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.net.action.TokenLoginAction;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 返回状态码 2000 及登录响应信息
 */
final class WelcomeLoginCallback implements ActionCallback {

    final WelcomeActivity welcome;

    final TokenLoginAction.ResponseToken token;

    WelcomeLoginCallback(WelcomeActivity welcomeActivity,
                         TokenLoginAction.ResponseToken responseToken) {
        this.welcome = welcomeActivity;
        this.token = responseToken;
    }

    @Override
    public void execute() {
        welcome.returnResult("2000", token.respMsg);
    }
}
