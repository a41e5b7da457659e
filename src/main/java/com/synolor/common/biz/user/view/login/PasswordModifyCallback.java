/*
 * Handles the response of a password change for PasswordInputActivity. On success it stores any
 * returned token in UserSession, shows a success toast and closes the page with RESULT_OK. On
 * failure it dismisses the loading dialog and reports the error.
 */
package com.synolor.common.biz.user.view.login;

import android.text.TextUtils;

import com.synolor.common.StringResources;
import com.synolor.common.account.UserSession;
import com.synolor.common.biz.user.view.login.base.LoginLoadingBaseActivity;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.util.ToastUtils;

class PasswordModifyCallback extends ApiSubscriber<Token> {

  final PasswordInputActivity activity;

  PasswordModifyCallback(PasswordInputActivity activity) {
    this.activity = activity;
  }

  @Override public void onFailed(int code, String message, boolean netErrorShown) {
    activity.dismissLoadingDialog();
    // 验证码错误
    if (code == 11020001) {
      ToastUtils.showToastResId(activity, StringResources.login_captcha_tips_wrong,
          null, 1, 1);
    } else if (!netErrorShown) {
      // Falls back to the server message unless the network layer says it has already shown an
      // error.
      ToastUtils.showToastWithDefaultOffset(activity, message, null, 1, 1);
    }
  }

  @Override public void onSuccess(Token token) {
    // An empty token leaves the stored account as it was.
    if (!TextUtils.isEmpty(token.getToken())) {
      UserSession.getInstance().setAccount(token.getToken());
    }

    ToastUtils.showToastResId(activity, StringResources.login_password_modify_success, null, 1, 1);
    activity.finishWithAnimation(LoginLoadingBaseActivity.ExitAnimation.NORMAL, true);
  }
}
