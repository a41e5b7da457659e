/*
 * Handles the reply to setting the chosen student on the account. On success it issues the
 * getDynamicShow request and hands the returned token to StudentConfigCallback. On failure it
 * dismisses the loading dialog and shows a toast unless netErrorShown is set.
 */
package com.synolor.common.biz.user.view.login.choose;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class TokenCallback extends ApiSubscriber<Token> {
    final LoginChooseStudentActivity activity;
    final Student student;

    TokenCallback(LoginChooseStudentActivity activity, Student student) {
        this.activity = activity;
        this.student = student;
    }

    @Override
    public void onFailed(int statusCode, String msg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // No toast is shown when the netErrorShown flag is set.
        if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, msg, null, 1, 1);
        }
    }

    @Override
    public void onSuccess(Token token) {
        // This request is sent with the account's original token from xiaoUser, while the token
        // returned here is kept for completeLogin.
        Observable observable = ApiClient.getInstance().getAppService().getStudy()
                .getDynamicShow(activity.xiaoUser.getToken());
        StudentConfigCallback callback = new StudentConfigCallback(this, token);
        ApiClient.subscribe(observable, callback);
        // Replaces the activity's current subscriber with the follow-up callback before
        // registering it.
        activity.requestSubscriber = callback;
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }

}
