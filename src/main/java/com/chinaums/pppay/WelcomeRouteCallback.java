/*
 * Chooses where WelcomeActivity goes after login, based on the static BasicActivity.userStatus.
 * For "1" or "6" it saves the response's user id, name, certNo and payConfig through PayUtil and
 * saveLoginInfo, then opens SelectBankCardActivity. Any other value, including blank, resets
 * PaySecurity and opens IdentityVerifyActivity with "0000".
 */
package com.chinaums.pppay;

import com.chinaums.pppay.transaction.PaySecurity;
import com.chinaums.pppay.net.action.TokenLoginAction;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

/**
 * 识别路由回调
 */
final class WelcomeRouteCallback implements ActionCallback {

    final WelcomeActivity welcome;

    final TokenLoginAction.ResponseToken token;


    WelcomeRouteCallback(WelcomeActivity welcomeActivity,
                         TokenLoginAction.ResponseToken responseToken) {
        this.welcome = welcomeActivity;
        this.token = responseToken;
    }

    @Override
    public void execute() {
        String welcomeClass = BasicActivity.userStatus;
        // Example: a userStatus of "6" takes the first branch, while "2", an empty string or null
        // takes the else branch.
        if(!PayUtil.isBlank(welcomeClass)
                && ("1".equals(welcomeClass) || "6".equals(welcomeClass))) {
            PayUtil.saveUserInfo(welcome, token.userId, token.userName, token.certNo);
            PayUtil.savePayConfig(welcome,token.payConfig);
            welcome.saveLoginInfo(token.userId,token.userName,token.certNo, true);
            // Both branches pass WelcomeActivity's simple class name as the second argument to
            // startNextActivity.
            welcome.startNextActivity(SelectBankCardActivity.class,WelcomeActivity.class.getSimpleName(),"");
        }else {
            welcome.getApplicationContext();
            PaySecurity.reset();
            welcome.startNextActivity(IdentityVerifyActivity.class, WelcomeActivity.class.getSimpleName(), "0000");
        }
    }
}
