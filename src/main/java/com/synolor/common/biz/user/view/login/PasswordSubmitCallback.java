/*
 * Handles the password login response. Success passes the returned user to the activity's
 * handleLoginUser. Failure dismisses the loading dialog and shows either an inline password error
 * or a toast.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.util.ToastUtils;

 class PasswordSubmitCallback extends ApiSubscriber<XiaoUser> {

    final PasswordInputActivity activity;

    PasswordSubmitCallback(PasswordInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(XiaoUser xiaoUser) {
        // Unlike onFailed, this does not dismiss the loading dialog.
        activity.handleLoginUser(xiaoUser);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // 密码错误
        if (11010011 == errorCode) {
            activity.passwordEditLayout.showError(activity.getString(StringResources.login_password_tips_not_match), true);
        } else if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
        }
    }

}
