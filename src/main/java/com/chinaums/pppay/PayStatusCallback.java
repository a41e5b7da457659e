/*
 * Processes each poll of password and order status for DisplayViewPayActivity in two independent
 * stages. In the first, a risk flag, or failing that a password flag, decides between two actions.
 * One is prompting for the pay password through access$4300 and access$3400, resetting PayManager
 * in HCE mode. The other is launching SMS or phone-binding risk verification with request code 4.
 * In the second stage, order state "1" opens the result screen, "2" calls access$4500 with the
 * token, and "3" shows a paying spinner. Checks of isPwdVerified, isRiskVerifyStarted and
 * isEnterPayResult gate these steps.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetSnAndPasswordStatusAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

final class PayStatusCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;

    PayStatusCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        super.onTimeout(context);
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        GetSnAndPasswordStatusAction.Response respData = (GetSnAndPasswordStatusAction.Response) response;
        Intent intent;

        // A non-empty riskFlag takes precedence and passwordFlag is then ignored; riskFlag values
        // other than "0" and "1" change nothing in this stage.
        if(!TextUtils.isEmpty(respData.riskFlag)) {
            // riskFlag "0" asks for the password again, unless isPwdVerified is already set.
            if(respData.riskFlag.equals("0") && !activity.isPwdVerified) {
                DisplayViewPayActivity.access$4300(activity);
                if(PayUtil.isHceMode(activity)) {
                    PayManager.getInstance().reset();
                }

                DisplayViewPayActivity.access$3400(activity);
            } else if(respData.riskFlag.equals("1") && !activity.isRiskVerifyStarted) {
                DisplayViewPayActivity.access$5000(activity);
                if(TextUtils.isEmpty(respData.cardPhoneNum)) { //没绑定手机号，调用绑定手机号接口
                    // With isRiskVerifyFinish false, handler message 1 does nothing and message 4
                    // stops fetching status, though it keeps rescheduling itself.
                    activity.isRiskVerifyFinish = false;
                    intent = new Intent(activity, ActivityModifyPhoneNumber.class);
                    intent.putExtra("cardNum", respData.bankCardNo);
                    intent.putExtra("dcType", respData.dcType);
                    Log.d("ddebug", "respData.bankCardNo received");
                } else {
                    intent = new Intent(activity, ActivityPayCodeRiskVerifySmsCode.class);
                    intent.putExtra("cardPhoneNum", respData.cardPhoneNum);
                    intent.putExtra("cardNum", respData.bankCardNo);
                    intent.putExtra("stringToken", activity.stringToken);
                    intent.putExtra("dcType", respData.dcType);
                }

                // Phone binding and SMS verification are both started with request code 4.
                activity.startActivityForResult(intent, 4);
            }
        } else if(!TextUtils.isEmpty(respData.passwordFlag) && !activity.isPwdVerified) {
            DisplayViewPayActivity.access$4300(activity);
            if(PayUtil.isHceMode(activity)) {
                PayManager.getInstance().reset();
            }

            DisplayViewPayActivity.access$3400(activity);
        }

        Log.d("test", "fetchPwdFlagAndOrderStatus isEnterPayResult = " + activity.isEnterPayResult);
        // Both final states are skipped once isEnterPayResult is set. For state "1", the result
        // screen opens with NEW_TASK and CLEAR_TOP, and poll message 4 is
        // removed.
        if(!TextUtils.isEmpty(respData.orderState) && respData.orderState.equals("1") && !activity.isEnterPayResult) {
            DisplayViewPayActivity.access$5400(activity);
            PayManager.getInstance().release();
            DialogUtil.dismissLoading();
            intent = (new Intent(activity, ActivityPayResult.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderState", "1");
            intent.putExtra("orderAmt", respData.orderAmt);
            intent.putExtra("totalamt", respData.totalAmt);
            intent.putExtra("bankName", respData.bankName);
            intent.putExtra("orderId", respData.orderId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.handler.removeMessages(4);
            activity.finish();
        } else if(!TextUtils.isEmpty(respData.orderState) && "2".equals(respData.orderState) && !activity.isEnterPayResult) {
            PayManager.getInstance().release();
            DisplayViewPayActivity.access$5400(activity);
            DialogUtil.dismissLoading();
            Log.d("test123", "fetchPwdFlagAndOrderStatus orderState 2 ---isRiskVerifyFinish = " + activity.isRiskVerifyFinish);
            DisplayViewPayActivity.access$4500(activity, activity.stringToken);
        } else if(!TextUtils.isEmpty(respData.orderState) && "3".equals(respData.orderState)) {
            DialogUtil.showLoading(activity, activity.getResources().getString(StringRes.pay_code_order_state_paying_loading_title), false);
        }

    }

    /**
     * Failures are ignored here; the handler's message 4 keeps rescheduling polls regardless.
     */
    @Override
    public final void onFailure(Context context, String respCode, String respMsg, BaseResponse response) {
    }
}
