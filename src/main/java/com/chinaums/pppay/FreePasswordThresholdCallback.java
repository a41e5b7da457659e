/*
 * Handles the reply to a GetUserFreePasswordThreshold request for DisplayViewPayActivity. A
 * timeout shows the connect_timeout string, and an error shows errorInfo. A reply with respCode
 * "0000" may update activity.freePasswordThreshold and then either refreshes the free-password
 * view or shows a fixed message. Any other respCode does nothing.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.action.GetUserFreePasswordThreshold;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;
import com.chinaums.pppay.callback.ResponseCallback;

final class FreePasswordThresholdCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;

    FreePasswordThresholdCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        GetUserFreePasswordThreshold.Response actionResponse = (GetUserFreePasswordThreshold.Response) response;
        if (!TextUtils.isEmpty(actionResponse.respCode) && actionResponse.respCode.equals("0000")) {
            if (!PayUtil.isNullOrEmpty(actionResponse.threshold)) {
                // An empty threshold in the reply keeps the value already stored, and the check
                // below then tests that older value.
                this.activity.freePasswordThreshold = actionResponse.threshold;
            }
            // The view refreshes only for a blank value or one of the four listed strings. For
            // example, "20000" refreshes it, while "15000" shows the fixed message instead.
            if (PayUtil.isBlank(this.activity.freePasswordThreshold) || ("10000".equals(this.activity.freePasswordThreshold)) || ("20000".equals(this.activity.freePasswordThreshold)) || ("30000".equals(this.activity.freePasswordThreshold)) || ("50000".equals(this.activity.freePasswordThreshold))) {
                this.activity.refreshFreePasswordView();
            } else {
                DialogUtil.showMessage(context, "查询小额免密支付设置,获取数据异常!");
            }
        }
    }

    @Override
    public void onError(Context context, String errorCode, String errorInfo, BaseResponse response) {
        DialogUtil.showMessage(context, errorInfo);
    }
}
