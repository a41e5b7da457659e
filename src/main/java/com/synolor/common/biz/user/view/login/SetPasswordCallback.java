/*
 * Finishes setting a password in two chained requests. When the first request returns a user, this
 * callback sends setPasswordWithToken with that user's token and the activity's captcha and phone,
 * along with the password captured here. SetPasswordTokenCallback then completes the login.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.network.bean.request.auth.SetPasswordParams;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class SetPasswordCallback extends ApiSubscriber<XiaoUser> {

    final PasswordInputActivity activity;
    /**
     * This is the password entered when the request was made, kept so it can be sent in the second
     * request.
     */
    final String password;

    SetPasswordCallback(PasswordInputActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(XiaoUser xiaoUser) {

        // The loading dialog is not dismissed on this path; it stays up while the second request
        // runs.
        SetPasswordParams setPasswordParams = new SetPasswordParams(activity.captcha, password, activity.phone);
        Observable observable = ApiClient.getInstance().getApiService().userApi().setPasswordWithToken(xiaoUser.getToken(), setPasswordParams);
        // Replaces the activity's requestSubscriber with the follow-up subscriber before
        // subscribing it.
        activity.requestSubscriber = new SetPasswordTokenCallback(this, xiaoUser);
        ApiClient.subscribe(observable, activity.requestSubscriber);
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // 验证码错误
        if (11010010 == errorCode) {
            ToastUtils.showToastResId(activity, StringResources.login_captcha_tips_wrong, null, 1, 1);
        } else if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
        }
    }

}
