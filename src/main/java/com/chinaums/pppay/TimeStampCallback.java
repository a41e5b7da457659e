/*
 * Handles a GetTimeStampAction reply for WelcomeActivity. Each path first dismisses the loading
 * dialog and then does nothing more when WelcomeActivity.access$3300() returns true. Otherwise a
 * timeout finishes with code "1006" and connect_timeout, and an error finishes with "2000" and
 * errorInfo.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.action.GetTimeStampAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.callback.ResponseCallback;

final class TimeStampCallback extends ResponseCallback {
    final WelcomeActivity activity;

    TimeStampCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.dismissLoading();
        if (!WelcomeActivity.access$3300()) {
            this.activity.finishWithError("1006", context.getResources().getString(StringRes.connect_timeout));
        }
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        DialogUtil.dismissLoading();
        if (!WelcomeActivity.access$3300()) {
            GetTimeStampAction.Response actionResponse = (GetTimeStampAction.Response) response;
            // Only the presence of a timestamp is tested; its value is not used here before
            // access$4100 is called.
            if (!TextUtils.isEmpty(actionResponse.timestamp)) {
                WelcomeActivity.access$4100(this.activity);
            } else if (!TextUtils.isEmpty(actionResponse.respInfo)) {
                this.activity.finishWithError("2000", actionResponse.respInfo);
            }
        }
    }

    @Override
    public final void onError(Context context, String errorCode, String errorInfo, BaseResponse response) {
        DialogUtil.dismissLoading();
        if (!WelcomeActivity.access$3300()) {
            this.activity.finishWithError("2000", errorInfo);
        }
    }
}
