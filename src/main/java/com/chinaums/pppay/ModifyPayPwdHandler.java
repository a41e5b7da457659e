/*
 * Handles the change-password reply for ModifyPayPwdActivity. On respCode "0000" it shows the
 * change-succeeded message and finishes the activity. Any other code shows respMsg and leaves the
 * activity open. Timeouts and failures only show a message.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.ModifyPayPwdAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.syvatro.live.R;

final class ModifyPayPwdHandler extends ResponseCallback {
    final ModifyPayPwdActivity activity;

    ModifyPayPwdHandler(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        DialogUtil.showMessage(context, context.getResources().getString(R.string.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        ModifyPayPwdAction.Response response = (ModifyPayPwdAction.Response) baseResponse;
        if ("0000".equals(response.respCode)) {
            DialogUtil.showMessage(context,
                    activity.getResources().getString(R.string.ppplugin_modifypaypwd_ok));
            // finish runs only on "0000"; every other path keeps the page and its inputs.
            activity.finish();
        } else {
            // Unlike the SMS-code handler, respMsg is shown here without an emptiness check.
            DialogUtil.showMessage(context, response.respMsg);
        }
    }

    @Override
    public final void onFailure(Context context, String code, String message,
            BaseResponse baseResponse) {
        // Only message is shown; code is not used.
        DialogUtil.showMessage(context, message);
    }
}
