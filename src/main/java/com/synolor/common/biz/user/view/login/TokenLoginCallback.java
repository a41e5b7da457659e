/*
 * Handles the token login response for PasswordInputActivity. On success it chains a
 * getDynamicShow request whose StudentConfigCallback finishes the login, so the loading dialog
 * stays up across both requests and is dismissed by that callback. On failure it dismisses the
 * dialog here and shows the message unless a network error was already shown.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class TokenLoginCallback extends ApiSubscriber<Token> {

  final PasswordInputActivity activity;
  final XiaoUser user;

  TokenLoginCallback(PasswordInputActivity activity, XiaoUser user) {
    this.activity = activity;
    this.user = user;
  }

  @Override public void onSuccess(Token token) {
    Observable observable = ApiClient.getInstance()
        .getAppService()
        .getStudy()
        .getDynamicShow(user.getToken());

    StudentConfigCallback callback = new StudentConfigCallback(this, token);
    ApiClient.subscribe(observable, callback);
    // The follow-up subscriber replaces the activity's requestSubscriber and is registered with
    // addRetrofitSubscriber, as submitCaptcha does.
    activity.requestSubscriber = callback;
    activity.addRetrofitSubscriber(activity.requestSubscriber);
  }

  @Override public void onFailed(int code, String message, boolean netErrorShown) {
    activity.dismissLoadingDialog();
    if (!netErrorShown) {
      ToastUtils.showToastWithDefaultOffset(activity, message, null, 1, 1);
    }
  }
}
