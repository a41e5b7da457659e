/*
 * Handles the reply to the order-placement request of the dialog quick-pay activity. A successful
 * reply (respCode "0000") copies the sales fields and the order id into the activity. If the user
 * asked to pay while the order was still pending, the payment starts at that point. On error a
 * prompt or message may be shown, depending on the code, and the toast and the hiding of the
 * loading indicator follow in every case.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetSalesInfoAndPlaceOrderAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

final class DialogPlaceOrderCallback extends ResponseCallback {

    final DialogQuickPayActivity activity;

    DialogPlaceOrderCallback(DialogQuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context ctx) {
        if (activity.showErrors) {
            DialogUtil.showMessage(ctx, ctx.getResources().getString(StringRes.connect_timeout));
        }
        activity.hideLoading();
    }

    // 接收通信结果
    @Override
    public void onResponse(Context ctx, BaseResponse rsp) {
        GetSalesInfoAndPlaceOrderAction.Response respData = (GetSalesInfoAndPlaceOrderAction.Response) rsp;

        if (!TextUtils.isEmpty(respData.respCode) && respData.respCode.equals("0000")) {
            // The three sales fields are copied only together; if any one is null or empty, the
            // activity keeps its earlier values for all three.
            if (!PayUtil.isNullOrEmpty(respData.salesCode)
                    && !PayUtil.isNullOrEmpty(respData.salesName)
                    && !PayUtil.isNullOrEmpty(respData.salesDetail)) {
                activity.salesCode = respData.salesCode;
                activity.salesName = respData.salesName;
                activity.salesDetail = respData.salesDetail;
            }

            activity.orderId = respData.orderId;
            Log.d("ddebug", "DialogQuickPayActivity respData.orderId = " + respData.orderId + "---mOrderId = " + activity.orderId);
            // payPending is cleared right after startPay, so a pay request made before the order
            // id arrived runs once, here.
            if (activity.payPending) {
                activity.startPay();
                activity.payPending = false;
            }

            activity.hideLoading();
        }
    }

    // 接收通信错误
    @Override
    public void onError(Context ctx, String errCode, String errInfo, BaseResponse rsp) {
        // Code "1001" never gets a dialog; "8000" goes through showPrompt and any other non-empty
        // code through showMessage, all only when showErrors is set.
        if (activity.showErrors && !TextUtils.isEmpty(errCode) && !errCode.equals("1001")) {
            if (errCode.equals("8000")) {
                activity.showPrompt(errInfo);
            } else {
                DialogUtil.showMessage(ctx, errInfo);
            }

        }
        // The toast is shown whatever showErrors says, so the error text reaches the user even
        // when dialogs are off.
        Toast toast = Toast.makeText(activity.getApplication(), errInfo, Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
        activity.hideLoading();
    }

}
