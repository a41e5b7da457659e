/*
 * Finishes a student login once the student config request returns. The config is passed on when
 * the request succeeds and null is passed when it fails, so the login goes ahead either way.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;

class LoginStudentConfigCallback extends ApiBeanSubscriber<StudentConfig> {

    final TokenCallback parent;
    /**
     * This is the token from the preceding token request. It is the one passed to
     * handleStudentLogin, rather than the token stored on the user.
     */
    final Token token;

    LoginStudentConfigCallback(TokenCallback parent, Token token) {
        this.parent = parent;
        this.token = token;
    }

    @Override
    public void handleData(StudentConfig config) {
        parent.activity.dismissLoadingDialog();
        // Requires the user's student list to be non-empty, because the first entry is read
        // without a check; an empty list throws IndexOutOfBoundsException.
        parent.activity.handleStudentLogin(parent.user.getPhone(), token.getToken(), parent.user.getStudentList().get(0), config);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        parent.activity.dismissLoadingDialog();
        // A failed config request does not stop the login: the same call is made with a null
        // config, after the dialog is dismissed.
        parent.activity.handleStudentLogin(parent.user.getPhone(), token.getToken(), parent.user.getStudentList().get(0), null);
    }


}
