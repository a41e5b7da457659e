/*
 * Handles the reply to deleting a temporary trusted device. It is created by
 * IdentityVerifyActivity with the identity reply, its seed list and a card flag, all kept as
 * fields. On a "0000" result it marks that a card must be bound, builds the bind-card list and
 * moves on. On a timeout, an error or any other result, it shows a message and reopens the
 * activity's dialog with the same saved data.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.net.action.DeleteTempTrustDeviceAction;
import com.chinaums.pppay.net.action.IdentityVerifyAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.ActivityLauncher;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class DeleteTrustDeviceCallback extends ResponseCallback {
    final IdentityVerifyActivity activity;
    /**
     * Raw list of seed items from the identity reply, reused both for the bind-card list and for
     * recreating the dialog.
     */
    final ArrayList list;
    final IdentityVerifyAction.Response response;
    final String payType;

    DeleteTrustDeviceCallback(IdentityVerifyActivity activity, ArrayList list, IdentityVerifyAction.Response response, String payType) {
        this.activity = activity;
        this.list = list;
        this.response = response;
        this.payType = payType;
    }

    @Override
    public void onConnectTimeout(Context context) {
        // 连接超时
        String msg = context.getResources().getString(StringResources.connect_timeout);
        DialogUtil.showMessage(context, msg);

        activity.createDialog(this.response, this.list, payType);
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        DeleteTempTrustDeviceAction.Response deleteTrustDeviceResponse = (DeleteTempTrustDeviceAction.Response) response;

        if (!TextUtils.isEmpty(deleteTrustDeviceResponse.resultCode) && deleteTrustDeviceResponse.resultCode.equals("0000")) {
            BasicActivity.needBindCard = true;

            BasicActivity.bindSeedItems = this.list;
            BasicActivity.bindCardList = PayUtil.buildBindCardList(activity, this.response.payCardInfo, this.list, payType);
            // payMode "1" launches the bind-card flow directly through ActivityLauncher with a
            // null third argument. Any other mode goes to SelectBankCardActivity, tagged as coming
            // from WelcomeActivity.
            if (BasicActivity.payMode.equals("1")) {
                ActivityLauncher.launch(activity, BasicActivity.bindCardList, null);
            } else {
                activity.navigateTo(SelectBankCardActivity.class, WelcomeActivity.class.getSimpleName(), "");
            }
        } else {
            DialogUtil.showMessage(context, deleteTrustDeviceResponse.resultMessage);
            activity.createDialog(this.response, this.list, payType);
        }
    }

    @Override
    public void onError(Context context, String code, String msg,
                        BaseResponse response) {
        DialogUtil.showMessage(context, msg);

        activity.createDialog(this.response, this.list, payType);
    }
}
