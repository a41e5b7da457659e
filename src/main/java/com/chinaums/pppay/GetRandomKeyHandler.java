/*
 * Handles the random-key reply for ModifyPayPwdActivity. It encrypts the old, new and confirm
 * password inputs with the returned public key and random key, stores the three ciphers on the
 * activity, and then calls submitPassword with the same random key. Timeouts and failures show a
 * message and submit nothing.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.syvatro.live.R;

final class GetRandomKeyHandler extends ResponseCallback {
    final ModifyPayPwdActivity activity;

    GetRandomKeyHandler(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(R.string.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        // No respCode check is made; any reply passed to onSuccess leads to encryption and
        // submission.
        GetRandomKeyAction.Response response = (GetRandomKeyAction.Response) baseResponse;
        final String randomKey = response.randomKey;
        final String publicKey = response.publicKey;

        activity.oldPwdCipher = activity.oldPwdInput.encrypt(publicKey, randomKey);
        activity.newPwdCipher = activity.newPwdInput.encrypt(publicKey, randomKey);
        activity.confirmPwdCipher = activity.confirmPwdInput.encrypt(publicKey, randomKey);

        // submitPassword receives the activity, whose three cipher fields are filled just above,
        // so this call must stay after them.
        ModifyPayPwdActivity.submitPassword(activity, randomKey);
    }

    @Override
    public final void onFailure(Context context, String code, String message,
            BaseResponse baseResponse) {
        DialogUtil.showMessage(context, message);
    }
}
