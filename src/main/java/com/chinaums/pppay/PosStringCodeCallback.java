/*
 * Handles the reply to a GetPosStringCodeAction request for DisplayViewPayActivity. A timeout, a
 * missing or non-"0000" respCode, or most errors clear the static stringCode and report a message.
 * When sourceActivityName is SelectBankCardActivity's simple name, that report is a dialog
 * followed by access$8000; otherwise the message goes to access$5800. A "0000" reply either
 * carries orderInfo, where states "1" and "2" open ActivityPayResult and finish this activity, or
 * carries a string code. That code is stored, shown with showStringCode and passed to
 * queryPayStatus.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.model.OrderStatusInfo;
import com.chinaums.pppay.net.action.GetPosStringCodeAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.PayUtil;

final class PosStringCodeCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;

    PosStringCodeCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        // stringCode is static, so clearing it here stops any instance from seeing a code left
        // over from an earlier request.
        DisplayViewPayActivity.stringCode = "";
        if (this.activity.sourceActivityName.equals(SelectBankCardActivity.class.getSimpleName())) {
            DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
            DisplayViewPayActivity.access$8000(this.activity);
        } else {
            DisplayViewPayActivity.access$5800(this.activity, context.getResources().getString(StringRes.connect_timeout));
        }
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        GetPosStringCodeAction.Response actionResponse = (GetPosStringCodeAction.Response) response;
        if (!TextUtils.isEmpty(actionResponse.respCode) && actionResponse.respCode.equals("0000")) {
            OrderStatusInfo orderInfo = actionResponse.orderInfo;
            // orderInfo takes precedence: when it is present, the reply's stringCode, cardInfo and
            // codeInfo are not read.
            if (orderInfo != null) {
                // An empty orderState returns with no message, as does any state other than "1" or
                // "2".
                if (!PayUtil.isNullOrEmpty(orderInfo.orderState)) {
                    this.activity.orderState = actionResponse.orderInfo.orderState;
                    Intent intent;
                    // State "1" passes orderState, orderAmt, totalAmt, bankName and orderId to
                    // ActivityPayResult. State "2" passes the same extras plus respInfo.
                    if ("1".equals(actionResponse.orderInfo.orderState)) {
                        intent = new Intent(this.activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("orderState", "1");
                        intent.putExtra("orderAmt", actionResponse.orderInfo.orderAmt);
                        intent.putExtra("totalamt", actionResponse.orderInfo.totalAmt);
                        intent.putExtra("bankName", actionResponse.orderInfo.bankName);
                        intent.putExtra("orderId", actionResponse.orderInfo.orderId);
                        // setFlags above replaced all flags with FLAG_ACTIVITY_NEW_TASK; addFlags
                        // keeps that flag and adds FLAG_ACTIVITY_CLEAR_TOP.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.activity.startActivity(intent);
                        // Pending messages with what 4 are removed from the activity's handler
                        // before finish, so none of them is delivered afterwards.
                        this.activity.handler.removeMessages(4);
                        this.activity.finish();
                        return;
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
                        this.activity.handler.removeMessages(4);
                        this.activity.finish();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (TextUtils.isEmpty(actionResponse.stringCode)) {
                DisplayViewPayActivity.access$5800(this.activity, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
                return;
            } else {
                // Stored before queryPayStatus, which receives this static value as its argument.
                DisplayViewPayActivity.stringCode = actionResponse.stringCode;
                // The reply's cardInfo only fills an empty activity.cardInfo; a value already set
                // is kept.
                if (PayUtil.isNullOrEmpty(this.activity.cardInfo) && !TextUtils.isEmpty(actionResponse.cardInfo)) {
                    this.activity.cardInfo = actionResponse.cardInfo;
                }
                String codeInfo = actionResponse.codeInfo;
                this.activity.showStringCode(actionResponse.stringCode, codeInfo);
                this.activity.queryPayStatus(DisplayViewPayActivity.stringCode);
                return;
            }
        }
        // Reached when respCode is empty or not "0000". It uses the same source-dependent
        // reporting as onTimeout, but with the string-code error prompt.
        DisplayViewPayActivity.stringCode = "";
        if (this.activity.sourceActivityName.equals(SelectBankCardActivity.class.getSimpleName())) {
            DialogUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
            DisplayViewPayActivity.access$8000(this.activity);
            return;
        }
        DisplayViewPayActivity.access$5800(this.activity, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
    }

    @Override
    public final void onError(Context context, String errorCode, String errorInfo, BaseResponse response) {
        DisplayViewPayActivity.stringCode = "";
        // Code "0001" never shows a message. It calls access$2400 only while activity.retried is
        // false and otherwise does nothing.
        if (!PayUtil.isNullOrEmpty(errorCode) && "0001".equals(errorCode)) {
            if (!this.activity.retried) {
                DisplayViewPayActivity.access$2400(this.activity);
                return;
            }
            return;
        } else if (PayUtil.isNullOrEmpty(errorCode) || !"8001".equals(errorCode)) {
            if (this.activity.sourceActivityName.equals(SelectBankCardActivity.class.getSimpleName())) {
                DialogUtil.showMessage(context, errorInfo);
                DisplayViewPayActivity.access$8000(this.activity);
                return;
            }
            DisplayViewPayActivity.access$5800(this.activity, errorInfo);
            return;
        } else {
            DisplayViewPayActivity.access$3900(this.activity, this.activity, errorInfo, "", "");
            return;
        }
    }
}
