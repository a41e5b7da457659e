/*
 * Hides the loading view on WelcomeActivity, then passes the stored login response to access$3000,
 * the same call WelcomeLoginTimerTask makes when it runs.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.net.action.TokenLoginAction;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 欢迎页面 登录响应回调
 */
final class WelcomeLoginRetryCallback implements ActionCallback {

    final WelcomeActivity welcome;

    final TokenLoginAction.ResponseToken token;

    WelcomeLoginRetryCallback(WelcomeActivity welcomeActivity,
                              TokenLoginAction.ResponseToken responseToken) {
        this.welcome = welcomeActivity;
        this.token = responseToken;
    }

    @Override
    public void execute() {
        welcome.hideLoading();
        WelcomeActivity.access$3000(welcome,token);
    }
}
