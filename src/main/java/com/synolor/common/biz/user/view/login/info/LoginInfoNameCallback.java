/*
 * Handles the reply to a login-name request for LoginInfoActivity. A failure closes the loading
 * dialog and reports the error on the name field or in a toast. A success chains a getDynamicShow
 * request with the activity's token, handled by a ModifyStudentConfigCallback built from this
 * object so that grade and loginName stay reachable.
 */
package com.synolor.common.biz.user.view.login.info;

import com.synolor.common.StringResources;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class LoginInfoNameCallback extends ApiSubscriber<EmptyEntity> {
    final LoginInfoActivity activity;
    final Grade grade;
    final String loginName;

    LoginInfoNameCallback(LoginInfoActivity activity, Grade grade, String loginName) {
        this.activity = activity;
        this.grade = grade;
        this.loginName = loginName;
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // Codes 11050007 and 11050012 put an inline error on the name field; other codes toast the
        // message only when netErrorShown is false, so a network error is not reported twice.
        if (code == 11050007) {
            activity.nameEditLayout.showError(activity.getString(StringResources.login_name_exists), true);
        } else if (code == 11050012) {
            activity.nameEditLayout.showError(activity.getString(StringResources.login_name_tips_wrong), true);
        } else if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, msg, null, 1, 1);
        }
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        Observable checkName = ApiClient.getInstance().getAppService().getStudy().getDynamicShow(activity.token);
        ModifyStudentConfigCallback modifyStudentConfigCallback = new ModifyStudentConfigCallback(this);
        ApiClient.subscribe(checkName, modifyStudentConfigCallback);
        activity.requestSubscriber = modifyStudentConfigCallback;
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }
}
