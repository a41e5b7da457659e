/*
 * Handles each reply to the pay-status query for a string code. A "0000" reply calls
 * stopQueryPayStatus and copies a non-empty orderState into the activity. It then opens
 * ActivityPayResult for state "1" or "2", where "2" also passes respInfo; any other state goes to
 * access$3900 with respInfo. A non-"0000" reply shows errorMsg, a timeout shows connect_timeout,
 * and an error shows errorInfo, except code "8001", which goes to access$3900. Unlike
 * PosStringCodeCallback, it neither finishes the activity nor removes handler messages.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.net.action.GetPosStringCodePayStatusAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.PayUtil;

final class PosStringCodePayStatusCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;

    PosStringCodePayStatusCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        GetPosStringCodePayStatusAction.Response actionResponse = (GetPosStringCodePayStatusAction.Response) response;
        // A failing reply only shows errorMsg; stopQueryPayStatus is not called on this path.
        if (TextUtils.isEmpty(actionResponse.respCode) || !actionResponse.respCode.equals("0000")) {
            DialogUtil.showMessage(context, actionResponse.errorMsg);
        } else {
            // Called before the state is read, so every "0000" reply stops the query, whatever
            // state it carries.
            this.activity.stopQueryPayStatus();
            if (!PayUtil.isNullOrEmpty(actionResponse.orderInfo.orderState)) {
                this.activity.orderState = actionResponse.orderInfo.orderState;
            }
            Intent intent;
            // The branch reads the reply's own orderState rather than activity.orderState. An
            // empty state in the reply therefore falls through to access$3900.
            if ("1".equals(actionResponse.orderInfo.orderState)) {
                intent = new Intent(this.activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderState", "1");
                intent.putExtra("orderAmt", actionResponse.orderInfo.orderAmt);
                intent.putExtra("totalamt", actionResponse.orderInfo.totalAmt);
                intent.putExtra("bankName", actionResponse.orderInfo.bankName);
                intent.putExtra("orderId", actionResponse.orderInfo.orderId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
            } else if ("2".equals(actionResponse.orderInfo.orderState)) {
                intent = new Intent(this.activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderState", "2");
                intent.putExtra("orderAmt", actionResponse.orderInfo.orderAmt);
                intent.putExtra("totalamt", actionResponse.orderInfo.totalAmt);
                intent.putExtra("bankName", actionResponse.orderInfo.bankName);
                intent.putExtra("orderId", actionResponse.orderInfo.orderId);
                intent.putExtra("respInfo", actionResponse.respInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
            } else {
                DisplayViewPayActivity.access$3900(this.activity, this.activity, actionResponse.respInfo, "", "");
            }
        }
    }

    @Override
    public final void onError(Context context, String errorCode, String errorInfo, BaseResponse response) {
        // A null or empty code counts as any code other than "8001" and only shows errorInfo.
        if (PayUtil.isNullOrEmpty(errorCode) || !"8001".equals(errorCode)) {
            DialogUtil.showMessage(context, errorInfo);
        } else {
            DisplayViewPayActivity.access$3900(this.activity, this.activity, errorInfo, "", "");
        }
    }
}
