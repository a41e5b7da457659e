/*
 * Handles the reply to setting the newly created student on the account. On success it requests
 * the config with getDynamicShow and passes the returned token to InfoStudentConfigCallback. On
 * failure it dismisses the loading dialog.
 */
package com.synolor.common.biz.user.view.login.info;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class InfoTokenCallback extends ApiSubscriber<Token> {
    /**
     * The activity is reached through this parent callback, which is why every call goes through
     * createCallback.activity.
     */
    final CreateStudentCallback createCallback;
    final Student student;

    InfoTokenCallback(CreateStudentCallback createCallback, Student student) {
        this.createCallback = createCallback;
        this.student = student;
    }

    @Override
    public void onFailed(int statusCode, String msg, boolean netErrorShown) {
        this.createCallback.activity.dismissLoadingDialog();
        // No toast is shown when the netErrorShown flag is set.
        if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(createCallback.activity, msg, null, 1, 1);
        }
    }

    @Override
    public void onSuccess(Token token) {
        // The config request uses the activity's original token, not the one just returned.
        Observable observable = ApiClient.getInstance().getAppService().getStudy()
                .getDynamicShow(this.createCallback.activity.token);
        InfoStudentConfigCallback callback = new InfoStudentConfigCallback(this, token);
        ApiClient.subscribe(observable, callback);
        // The follow-up callback replaces the activity's current subscriber.
        this.createCallback.activity.requestSubscriber = callback;
        this.createCallback.activity.addRetrofitSubscriber(this.createCallback.activity.requestSubscriber);
    }

}
