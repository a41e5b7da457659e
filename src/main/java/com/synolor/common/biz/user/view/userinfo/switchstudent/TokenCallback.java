/*
 * Receives the set-student response during a student switch. On failure it closes the loading
 * dialog and may show the server's message. On success it requests the student's config with the
 * new token and hands over to StudentConfigCallback, leaving the loading dialog open until
 * completeSwitch.
 */
package com.synolor.common.biz.user.view.userinfo.switchstudent;

import com.synolor.common.network.ApiClient;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.common.network.bean.reponse.user.Token;
import com.synolor.common.util.ToastUtils;

import io.reactivex.Observable;

class TokenCallback extends ApiSubscriber<Token> {
    /**
     * StudentConfigCallback reads activity and student through this owner.
     */
    final SwitchStudentActivity activity;
    final Student student;

    TokenCallback(SwitchStudentActivity activity, Student student) {
        this.activity = activity;
        this.student = student;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        // Responses that arrive after the activity is gone are dropped.
        if (!activity.isAlive()) {
            return;
        }
        activity.dismissLoadingDialog();

        // The toast is skipped when netErrorShown is true, so the same failure is not reported
        // twice.
        if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
        }
    }

    @Override
    public void onSuccess(Token token) {
        if (!activity.isAlive()) {
            return;
        }
        // The config request is sent with the token from this response, not the session's token,
        // because the session still belongs to the previous student at this point.
        Observable call = ApiClient.getInstance().getAppService().getStudy().getDynamicShow(token.getToken());
        StudentConfigCallback callback = new StudentConfigCallback(this, token);
        ApiClient.subscribe(call, callback);
        // Replaces requestSubscriber so that it tracks the config request now in flight.
        activity.requestSubscriber = callback;
        activity.addRetrofitSubscriber(activity.requestSubscriber);
    }
}
