/*
 * Handles the GetPosStringCodeAction reply for ActivityInputPayPassword. On success it opens
 * DisplayViewPayActivity, passing the card number and pay token held by the password activity plus
 * paySn and the token expiry from the reply, and then closes the password activity. Timeouts,
 * rejected replies and failures only show a message and stay on the password screen.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetPosStringCodeAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;

final class InputPwdResponseCallback extends ResponseCallback {
    final ActivityInputPayPassword passwordActivity;

    InputPwdResponseCallback(ActivityInputPayPassword passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        GetPosStringCodeAction.Response response = (GetPosStringCodeAction.Response) baseResponse;
        // All three checks must pass: a reply with respCode "0000" but an empty paySn still shows
        // the string-code error prompt.
        if (TextUtils.isEmpty(response.respCode) || !response.respCode.equals("0000") || TextUtils.isEmpty(response.paySn)) {
            DialogUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
            return;
        }
        Intent intent = new Intent(this.passwordActivity, DisplayViewPayActivity.class);
        // pageFrom names DialogInputPwdActivity rather than the activity that launches, and
        // isUseParamCode is always true on this path.
        intent.putExtra("pageFrom", DialogInputPwdActivity.class.getSimpleName());
        intent.putExtra("isUseParamCode", true);
        intent.putExtra("cardNum", this.passwordActivity.cardNum);
        intent.putExtra("paySn", response.paySn);
        intent.putExtra("payToken", this.passwordActivity.payToken);
        intent.putExtra("payTokenInvalidTime", response.payTokenInvalidTime);
        // Starting the new activity before finish replaces the password screen instead of
        // returning to it.
        this.passwordActivity.startActivity(intent);
        this.passwordActivity.finish();
    }

    @Override
    public final void onFailure(Context context, String errorCode, String errorMessage, BaseResponse baseResponse) {
        DialogUtil.showMessage(context, errorMessage);
    }
}
