/*
 * Response handler for the timestamp request of the scan-code pay screen. Every path first
 * dismisses the dialog and returns silently if the screen has been cancelled. Otherwise it reports
 * a timeout with code "1006", an error with code "2000", or the need for authorisation.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetTimeStampAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

final class ScanCodeRequestCallback extends ResponseCallback {

    final ScanCodePayActivity activity;

    ScanCodeRequestCallback(ScanCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        // The dialog is dismissed before the cancel check, so it closes even when the result is
        // dropped.
        DialogUtil.dismiss();

        if (ScanCodePayActivity.isCancelled()) {
            return;
        }

        activity.showError("1006", context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onResponse(Context context, BaseResponse baseResponse) {
        DialogUtil.dismiss();

        if (ScanCodePayActivity.isCancelled()) {
            return;
        }

        // The cast assumes the response came from GetTimeStampAction. A non-empty authUrl wins
        // over errorMessage, and when both are empty nothing more happens.
        GetTimeStampAction.Response response = (GetTimeStampAction.Response) baseResponse;
        if (!TextUtils.isEmpty(response.authUrl)) {
            ScanCodePayActivity.handleAuthRequired(activity);
        } else {
            if (!TextUtils.isEmpty(response.errorMessage)) {
                activity.showError("2000", response.errorMessage);
            }
        }
    }

    @Override
    public final void onError(Context context, String code, String message, BaseResponse response) {
        DialogUtil.dismiss();

        if (ScanCodePayActivity.isCancelled()) {
            return;
        }

        activity.showError("2000", message);
    }

}
