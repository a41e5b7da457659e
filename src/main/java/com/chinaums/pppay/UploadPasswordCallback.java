/*
 * Handles the password-upload response on the SMS risk-verification screen. Request start and
 * every error path call resetVerifyState on the activity. A response without errors shows the
 * server message and a progress dialog instead. Toasts and dialogs shown here are also reported to
 * the GrowingIO agent.
 */
package com.chinaums.pppay;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.UploadPasswordAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

final class UploadPasswordCallback extends ResponseCallback {

    final ActivityPayCodeRiskVerifySmsCode activity;

    UploadPasswordCallback(ActivityPayCodeRiskVerifySmsCode activity) {
        this.activity = activity;
    }

    @Override public final void onRequestStart(Context context) {
        // The base class's start handling runs before the activity's verify state is reset.
        super.onRequestStart(context);
        activity.resetVerifyState();
    }

    @Override public final void onSuccess(Context context, BaseResponse baseResponse) {
        UploadPasswordAction.Response response = (UploadPasswordAction.Response) baseResponse;
        if (!response.hasError()) {
            Toast toast = Toast.makeText(activity, response.getRespMsg(), Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            // The progress dialog is created on the first success and stored on the activity, so
            // later successes show the same instance.
            if (activity.progressDialog == null) {
                activity.progressDialog = new DialogUtil.DialogProgressbar(context,
                        activity.getResources().getString(StringRes.pay_code_order_state_paying_loading_title),
                        false);
            }
            Dialog dialog = activity.progressDialog;
            dialog.show();
            // report the shown dialog to GrowingIO under the first matching type
            boolean tracked = false;
            // The tracked flag allows at most one report even if several type checks match; the
            // last check needs no flag because nothing follows it.
            if (VdsAgent.isRightClass("com/chinaums/pppay/util/DialogUtil$DialogProgressbar", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/chinaums/pppay/util/DialogUtil$DialogProgressbar", "show",
                    "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/chinaums/pppay/util/DialogUtil$DialogProgressbar", "show",
                    "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/chinaums/pppay/util/DialogUtil$DialogProgressbar", "show",
                    "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
            }
        } else {
            // An error response shows a fixed wrong-code message rather than the server's respMsg.
            activity.resetVerifyState();
            Toast toast = Toast.makeText(activity, "验证码输入错误", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public final void onFailure(Context context, String errorCode, String errorMessage, BaseResponse baseResponse) {
        // A transport failure shows errorMessage instead, after the same reset that an error
        // response gets.
        activity.resetVerifyState();
        Toast toast = Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
