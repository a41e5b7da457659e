/*
 * Ends the chooser's login chain after the config request. It dismisses the loading dialog and
 * calls completeLogin with the new token and with the chosen student held by TokenCallback.
 */
package com.synolor.common.biz.user.view.login.choose;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;

class StudentConfigCallback extends ApiBeanSubscriber<StudentConfig> {
    final TokenCallback tokenCallback;
    final Token token;

    StudentConfigCallback(TokenCallback tokenCallback, Token token) {
        this.tokenCallback = tokenCallback;
        this.token = token;
    }

    @Override
    public void handleData(StudentConfig studentConfig) {
        this.tokenCallback.activity.dismissLoadingDialog();
        this.tokenCallback.activity.completeLogin(token.getToken(), this.tokenCallback.student, studentConfig);
    }

    /**
     * A failed config request does not stop the login, which proceeds with a null config.
     */
    @Override
    public void onFailed(int statusCode, String msg, boolean netErrorShown) {
        this.tokenCallback.activity.dismissLoadingDialog();
        this.tokenCallback.activity.completeLogin(token.getToken(), this.tokenCallback.student, null);
    }
}
