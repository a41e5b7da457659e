/*
 * Ends the create-student login chain after the config request. It dismisses the loading dialog
 * and passes the new token and the created student from InfoTokenCallback to completeLogin.
 */
package com.synolor.common.biz.user.view.login.info;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;

class InfoStudentConfigCallback extends ApiBeanSubscriber<StudentConfig> {
    final InfoTokenCallback tokenCallback;
    /**
     * This is the token returned by setting the student, and it is the one used for the login
     * rather than the activity's original token.
     */
    final Token token;

    InfoStudentConfigCallback(InfoTokenCallback tokenCallback, Token token) {
        this.tokenCallback = tokenCallback;
        this.token = token;
    }

    @Override
    public void handleData(StudentConfig studentConfig) {
        this.tokenCallback.createCallback.activity.dismissLoadingDialog();
        this.tokenCallback.createCallback.activity.completeLogin(token.getToken(), this.tokenCallback.student, studentConfig);
    }

    /**
     * A failed config request still completes the login, with a null config.
     */
    @Override
    public void onFailed(int statusCode, String msg, boolean netErrorShown) {
        this.tokenCallback.createCallback.activity.dismissLoadingDialog();
        this.tokenCallback.createCallback.activity.completeLogin(token.getToken(), this.tokenCallback.student, null);
    }
}
