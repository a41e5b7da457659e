/*
 * Handles the reply to a request for an identity-verification SMS code sent from
 * VerifySmsCodeActivity. On respCode "0000" it starts the activity's timerButton countdown and
 * shows the code-sent prompt; otherwise it shows respMsg when there is one. Timeouts and failures
 * only show a message and, unlike the bind-card handler, never call onRequestFailed.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.syvatro.live.R;

final class GetIdVerifySmsCodeHandler extends ResponseCallback {
    final VerifySmsCodeActivity activity;

    GetIdVerifySmsCodeHandler(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(R.string.connect_timeout));

    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        GetIdVerifySmsCodeAction.Response response = (GetIdVerifySmsCodeAction.Response) baseResponse;
        if ("0000".equals(response.respCode)) {
            // The countdown, with a count of 60 shown through countdownText, starts only on
            // "0000", so a rejected or failed request starts none.
            activity.timerButton.startCountdown(activity, 60, activity.countdownText, null);
            DialogUtil.showMessage(context,
                    context.getResources().getString(R.string.ppplugin_getsmscode_ok_prompt));
        } else {
            // A non-"0000" reply with an empty respMsg shows nothing at all.
            if (!TextUtils.isEmpty(response.respMsg)) {
                DialogUtil.showMessage(context, response.respMsg);
            }
        }
    }

    @Override
    public final void onFailure(Context context, String code, String message,
            BaseResponse baseResponse) {
        // Only message is shown; code is not used.
        DialogUtil.showMessage(context, message);
    }
}
