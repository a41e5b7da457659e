/*
 * Handles the response to the request for an identity verification SMS code on
 * ActivityPayCodeRiskVerifySmsCode. A timeout shows the connect_timeout text and a failure shows
 * the message passed in. On success, respCode "0000" starts the timer button and shows the
 * code-sent prompt; any other code calls access$2600 on the activity.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

/**
 * 发送动态验证码的回调接口实例
 */
final class IdVerifySmsResponseHandler extends ResponseCallback {

    final ActivityPayCodeRiskVerifySmsCode activity;

    IdVerifySmsResponseHandler(ActivityPayCodeRiskVerifySmsCode activityPayCodeRiskVerifySmsCode) {
        this.activity = activityPayCodeRiskVerifySmsCode;
    }

    @Override
    public void onTimeout(Context context) {
        DialogUtil.showMessage(context,
                context.getResources()
                        .getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse result) {
        GetIdVerifySmsCodeAction.Response response = (GetIdVerifySmsCodeAction.Response) result;

        // The literal comes first in equals, so a null respCode counts as a non-success code
        // instead of throwing.
        if ("0000".equals(response.respCode)) {
            // Passes the activity, 60 and the SMS code field to timerButton.startTimer.
            activity.timerButton.startTimer(
                    activity, 60, activity.smsCodeEdit,
                    null);

            DialogUtil.showMessage(context, context.getResources().getString(
                    StringRes.ppplugin_getsmscode_ok_prompt));
        } else {
            ActivityPayCodeRiskVerifySmsCode.access$2600(activity);
            // With an empty or null respMsg the error path shows no dialog at all.
            if (!TextUtils.isEmpty(response.respMsg)) {
                DialogUtil.showMessage(context, response.respMsg);
            }
        }
    }

    @Override
    public void onFailure(Context context, String code, String msg,
                          BaseResponse response) {
        DialogUtil.showMessage(context, msg);
    }
}
