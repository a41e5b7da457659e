/*
 * Handles the response to the SMS code request on ActivityModifyPhoneNumber. A timeout calls
 * access$2700 and shows connect_timeout, and a failure calls access$2700 and shows the message
 * passed in. Success with respCode "0000" starts the timer button and shows the code-sent prompt.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.VirtualAccountSmsCodeAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

/**
 * 修改手机号码动作 获取验证码响应回调
 */
final class PhoneSmsResponseHandler extends ResponseCallback {

    final ActivityModifyPhoneNumber activity;

    PhoneSmsResponseHandler(ActivityModifyPhoneNumber activityModifyPhoneNumber) {
        this.activity = activityModifyPhoneNumber;
    }

    @Override
    public void onTimeout(Context context) {
        ActivityModifyPhoneNumber.access$2700(activity);
        DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse result) {
        VirtualAccountSmsCodeAction.Response response = (VirtualAccountSmsCodeAction.Response)result;
        if("0000".equals(response.respCode)) {
            // Passes the activity, 60 and the SMS code field to timerButton.startTimer.
            activity.timerButton.startTimer(activity, 60, activity.smsCodeEdit,null);
            DialogUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_getsmscode_ok_prompt));
        } else {
            // Unlike the timeout and failure paths, a non-"0000" code does not call access$2700;
            // it shows respMsg only when that message is non-empty.
            if(!TextUtils.isEmpty(response.respMsg)) {
                DialogUtil.showMessage(context,response.respMsg);
            }
        }
    }

    @Override
    public void onFailure(Context context, String code, String msg,
                          BaseResponse response) {
        ActivityModifyPhoneNumber.access$2700(activity);
        DialogUtil.showMessage(context, msg);
    }
}
