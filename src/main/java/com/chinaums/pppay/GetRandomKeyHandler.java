package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetRandomKeyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.syvatro.live.R;

/**
 * Fetches the key pair for ModifyPayPwdActivity and then submits all three passwords.
 */
final class GetRandomKeyHandler extends ResponseCallback {
    final ModifyPayPwdActivity activity;

    GetRandomKeyHandler(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        DialogUtil.showMessage(paramContext, paramContext.getResources().getString(R.string.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext, BaseResponse paramT) {
        GetRandomKeyAction.Response localResponse = (GetRandomKeyAction.Response) paramT;
        final String str1 = localResponse.randomKey;
        final String str2 = localResponse.publicKey;

        // All three fields are encrypted with the publicKey and randomKey from this one response.
        // The ciphers are stored before submitPassword is called.
        activity.oldPwdCipher = activity.oldPwdInput.encrypt(str2, str1);
        activity.newPwdCipher = activity.newPwdInput.encrypt(str2, str1);
        activity.confirmPwdCipher = activity.confirmPwdInput.encrypt(str2, str1);

        // randomKey is also handed on, together with the ciphers encrypted under it.
        ModifyPayPwdActivity.submitPassword(activity, str1);
    }

    @Override
    public final void onFailure(Context paramContext, String paramString1, String paramString2,
            BaseResponse paramT) {
        // On failure nothing is encrypted or submitted.
        DialogUtil.showMessage(paramContext, paramString2);
    }
}
