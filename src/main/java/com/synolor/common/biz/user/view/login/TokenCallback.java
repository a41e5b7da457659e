/*
 * Runs the token step of a login. On success it requests the student's dynamic-show config and
 * hands the newly issued token to LoginStudentConfigCallback, which finishes the login. On failure
 * it dismisses the loading dialog and shows the server message, unless a network error has already
 * been shown.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

 class TokenCallback extends ApiSubscriber<Token> {

    final LoginActivity activity;
    /**
     * This is the logged-in user. Its student list and phone are read later by
     * LoginStudentConfigCallback through this field.
     */
    final XiaoUser user;

    TokenCallback(LoginActivity loginActivity, XiaoUser xiaoUser) {
        this.activity = loginActivity;
        this.user = xiaoUser;
    }

    /**
     * The config request uses the user's existing token. The new token is carried in
     * LoginStudentConfigCallback for handleStudentLogin.
     */
    @Override
    public void onSuccess(Token token) {
        /*获取学生配置*/
        Observable observable = ApiClient.getInstance().getAppService().getStudy().getDynamicShow(user.getToken());
        // Replaces the activity's requestSubscriber with the config subscriber, and the loading
        // dialog stays up until that subscriber finishes.
        activity.requestSubscriber = new LoginStudentConfigCallback(this, token);
        ApiClient.subscribe(observable, activity.requestSubscriber);
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
        }
    }
}
