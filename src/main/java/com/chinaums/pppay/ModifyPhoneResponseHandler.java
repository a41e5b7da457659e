/*
 * Handles the server response to a phone number change from ActivityModifyPhoneNumber. Timeout,
 * failure and any respCode other than "0000" each call access$2700 on the activity and show a
 * message: connect_timeout, the failure message, or respMsg when it is non-empty. Success starts
 * the timer button, shows a short modify_phone_number_success toast and finishes the page.
 */
package com.chinaums.pppay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.ModifyPhoneNumberdAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 修改手机号码动作  修改手机号码响应回调
 */
final class ModifyPhoneResponseHandler extends ResponseCallback {

    final ActivityModifyPhoneNumber activity;

    ModifyPhoneResponseHandler(ActivityModifyPhoneNumber activityModifyPhoneNumber) {
        this.activity = activityModifyPhoneNumber;
    }

    @Override
    public void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
        ActivityModifyPhoneNumber.access$2700(activity);
    }

    @Override
    public void onSuccess(Context context, BaseResponse result) {
        ModifyPhoneNumberdAction.Response response = (ModifyPhoneNumberdAction.Response)result;
        // On "0000" the page closes with RESULT_OK.
        if("0000".equals(response.respCode)) {
            activity.timerButton.startTimer(activity, 60, activity.smsCodeEdit,null);
            Toast toast = Toast.makeText(activity, StringRes.modify_phone_number_success, Toast.LENGTH_SHORT);
            toast.show();
            // The toast is already shown on the line above; this only reports it to VdsAgent.
            VdsAgent.showToast(toast);
            // setResult comes before finish so that the caller receives RESULT_OK when this
            // activity closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ActivityModifyPhoneNumber.access$2700(activity);
            // An empty or null respMsg means no dialog, though access$2700 has still run.
            if(!TextUtils.isEmpty(response.respMsg)) {
                DialogUtil.showMessage(context,response.respMsg);
            }
        }
    }

    @Override
    public void onFailure(Context context, String code, String msg,
                          BaseResponse response) {
        DialogUtil.showMessage(context,msg);
        ActivityModifyPhoneNumber.access$2700(activity);
    }
}
