/*
 * Handles the reply to the quick-pay request sent by the dialog quick-pay activity. On respCode
 * "0000" it marks the payment successful. In scan-code mode it then forwards a success result to
 * the web page and closes the activity; in other modes it shows the pay result screen. Failures
 * show the code as a message. An error carrying errorCode "99101" offers a two-button dialog
 * instead, and its callbacks, DialogBankListListener and ForgetPasswordListener, reach the
 * activity through this object's activity field.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.ColorResources;
import com.chinaums.pppay.SetPasswordActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.VerifySmsCodeActivity;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.QuickPayAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

final class DialogQuickPayCallback extends ResponseCallback {

    final DialogQuickPayActivity activity;

    DialogQuickPayCallback(DialogQuickPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context ctx) {
        // Unlike the install-info and place-order callbacks, a timeout here always shows its
        // message and does not hide the loading indicator.
        DialogUtil.showMessage(ctx, ctx.getResources().getString(StringRes.connect_timeout));
    }

    // 接收通信结果
    @Override
    public void onResponse(Context ctx, BaseResponse rsp) {
        QuickPayAction.Response respData = (QuickPayAction.Response) rsp;

        if ("0000".equals(respData.respCode)) {
            activity.onPaySuccess();

            if (ScanCodePayActivity.isScanCodePay) {
                Bundle data = new Bundle();
                data.putString("errCode", "0000");
                data.putString("errInfo",
                        activity.getResources().getString(
                                StringRes.param_success));
                try {
                    PayResultBridge.sendResult(data);

                    // When the flow came from the set-password or SMS-verification page,
                    // AddCardActivity is started with FLAG_ACTIVITY_CLEAR_TOP and isFinishCurPage,
                    // so an existing instance in the task has the screens above it cleared before
                    // this activity finishes.
                    if (!PayUtil.isNullOrEmpty(activity.pageFrom) && (
                            SetPasswordActivity.class.getSimpleName().equals(activity.pageFrom) ||
                                    VerifySmsCodeActivity.class.getSimpleName().equals(activity.pageFrom))) {
                        Intent intent = new Intent(activity, AddCardActivity.class);
                        intent.putExtra("isFinishCurPage", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                    activity.finish();
                } catch (RemoteException e) {
                    // A RemoteException skips both the page restart and finish, so the activity
                    // stays open.
                    e.printStackTrace();
                }
            } else {
                activity.showPayResult();
            }

        } else {
            // A non-success reply shows the raw respCode itself as the message text.
            DialogUtil.showMessage(ctx, respData.respCode);
        }
    }

    // 接收通信错误
    @Override
    public void onError(Context ctx, String errCode, String errInfo, BaseResponse rsp) {
        // rsp may be null here; the null check below then falls back to the plain errCode;errInfo
        // message.
        QuickPayAction.Response result = (QuickPayAction.Response) rsp;

        if (result != null && !PayUtil.isNullOrEmpty(result.errorCode)) {
            // errorCode "99101", after trimming, shows the re-input and forget-password choice.
            // Any other non-empty errorCode is shown as "errCode;errInfo".
            if ("99101".equals(result.errorCode.trim())) {
                PayUtil.showColoredTwoButtonDialog(activity,
                        errInfo,
                        activity.getResources().getString(StringRes.re_input),
                        activity.getResources().getString(StringRes.forget_pwd),
                        activity.getResources().getColor(ColorResources.bg_red),
                        activity.getResources().getColor(ColorResources.color_blue_light_3295E8),
                        Gravity.CENTER,
                        30,
                        false,
                        new DialogBankListListener(this),
                        new ForgetPasswordListener(this));
            } else {
                DialogUtil.showMessage(ctx, errCode + ";" + errInfo);
            }
        } else {
            // For example, errCode "1002" with errInfo "busy" is shown as "1002;busy".
            DialogUtil.showMessage(ctx, errCode + ";" + errInfo);
        }
    }

}
