/*
 * Second step of the token login chain started by TokenLoginCallback. It dismisses the loading
 * dialog and calls handleStudentLogin with the token and the first entry of the parent user's
 * student list.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.common.network.bean.reponse.user.Token;

class StudentConfigCallback extends ApiBeanSubscriber<StudentConfig> {

  final TokenLoginCallback parent;
  final Token token;

  StudentConfigCallback(TokenLoginCallback parent, Token token) {
    this.parent = parent;
    this.token = token;
  }

  @Override public void handleData(StudentConfig data) {
    parent.activity.dismissLoadingDialog();
    parent.activity.handleStudentLogin(token.getToken(), parent.user.getStudentList().get(0), data);
  }

  @Override
  public void onFailed(int code, String message, boolean netErrorShown) {
    parent.activity.dismissLoadingDialog();
    // A failed config request still completes the login, only with a null StudentConfig.
    parent.activity.handleStudentLogin(token.getToken(), parent.user.getStudentList().get(0), null);
  }
}
