package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.ModifyPayPwdAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.syvatro.live.R;

/**
 * Handles the change-password response for ModifyPayPwdActivity.
 */
final class ModifyPayPwdHandler extends ResponseCallback {
    final ModifyPayPwdActivity activity;

    ModifyPayPwdHandler(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        DialogUtil.showMessage(paramContext, paramContext.getResources().getString(R.string.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext, BaseResponse paramT) {
        ModifyPayPwdAction.Response localResponse = (ModifyPayPwdAction.Response) paramT;
        // The activity finishes only on "0000", after the success message. Any other code keeps
        // the page open and shows respMsg.
        if ("0000".equals(localResponse.respCode)) {
            DialogUtil.showMessage(paramContext,
                    activity.getResources().getString(R.string.ppplugin_modifypaypwd_ok));
            activity.finish();
        } else {
            DialogUtil.showMessage(paramContext, localResponse.respMsg);
        }
    }

    @Override
    public final void onFailure(Context paramContext, String paramString1, String paramString2,
            BaseResponse paramT) {
        // Only the second message string is shown; paramString1 is not used.
        DialogUtil.showMessage(paramContext, paramString2);
    }
}
