/*
 * Receives the random-key reply for IdentityVerifyActivity and passes its randomKey and keyId
 * straight to verifyWithRandomKey. There is no result-code check, so verification proceeds with
 * whatever values the reply holds, null included. Timeouts and errors only show a message, so no
 * verification starts on those paths.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

final class RandomKeyCallback extends ResponseCallback {
    final IdentityVerifyActivity activity;

    RandomKeyCallback(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectTimeout(Context context) {
        // 连接超时
        String msg = context.getResources().getString(
                StringResources.connect_timeout);
        DialogUtil.showMessage(context, msg);
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        GetRandomKeyAction.Response randomProfile = (GetRandomKeyAction.Response) response;
        String randomKey = randomProfile.randomKey;
        String keyID = randomProfile.keyId;

        activity.verifyWithRandomKey(randomKey, keyID);
    }

    @Override
    public void onError(Context context, String code, String msg,
                        BaseResponse response) {
        DialogUtil.showMessage(context, msg);
    }
}
