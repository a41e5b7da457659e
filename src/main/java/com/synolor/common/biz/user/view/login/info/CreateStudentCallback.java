/*
 * Handles the create-student reply in LoginInfoActivity. A created student is then set as the
 * account's student, and the chain continues through InfoTokenCallback and
 * InfoStudentConfigCallback until completeLogin.
 */
package com.synolor.common.biz.user.view.login.info;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.request.auth.SetStudentParams;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class CreateStudentCallback extends ApiSubscriber<Student> {
    final LoginInfoActivity activity;

    CreateStudentCallback(LoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int statusCode, String msg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // These two status codes are shown inline under the name field, each with its own string
        // resource, even when netErrorShown is set. Other errors get a toast only when
        // netErrorShown is false.
        if (statusCode == 11050007) {
            activity.nameEditLayout.showError(activity.getString(StringResources.login_name_exists), true);
        } else if (statusCode == 11050012) {
            activity.nameEditLayout.showError(activity.getString(StringResources.login_name_tips_wrong), true);
        } else if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, msg, null, 1, 1);
        }
    }

    @Override
    public void onSuccess(Student data) {
        // The new student's id from the reply selects it, and the request uses the token the
        // activity received in its intent.
        SetStudentParams params = new SetStudentParams(data.getId());
        Observable observable = ApiClient.getInstance().getApiService().userApi().setStudentWithToken(activity.token, params);
        InfoTokenCallback callback = new InfoTokenCallback(this, data);
        ApiClient.subscribe(observable, callback);
        activity.requestSubscriber = callback;
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }

}
