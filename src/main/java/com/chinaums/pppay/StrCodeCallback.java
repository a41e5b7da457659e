/*
 * Handles the pay-token response for ActivityInputPayPassword. With respCode "0000" and a
 * non-empty payToken, it does one of three things. It hands the token back to a
 * DisplayViewPayActivity caller as result 1, opens DisplayViewPayActivity in param-code mode when
 * the response allows it, or calls access$3000 with the token. Seed items in the response are then
 * saved locally unless skipLocalStore is set. On failure it shows the message and clears the
 * password, and it refocuses the input if this screen is on top.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.GetStrCodeAndTokenAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

import java.util.ArrayList;

final class StrCodeCallback extends ResponseCallback {
    final ActivityInputPayPassword activity;

    StrCodeCallback(ActivityInputPayPassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        GetStrCodeAndTokenAction.Response respData = (GetStrCodeAndTokenAction.Response) response;
        // Any other respCode is ignored entirely: no message is shown and no seeds are saved.
        if ("0000".equals(respData.respCode)) {
            this.activity.payToken = respData.payToken;
            if (!TextUtils.isEmpty(this.activity.payToken)) {
                // This branch returns early, so seed items in the same response are not saved.
                if (this.activity.pageFrom != null && this.activity.pageFrom.equals(DisplayViewPayActivity.class.getSimpleName())) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("payToken", respData.payToken);
                    this.activity.setResult(1, resultIntent);
                    this.activity.finish();
                    return;
                } else {
                    String paramCodeStatus = respData.paramCodeStatus;
                    // Param-code mode needs both paramCodeStatus "0000" and
                    // PayUtil.canUseParamCode; the new screen is told it came from
                    // DialogInputPwdActivity, not from this activity.
                    if (!TextUtils.isEmpty(paramCodeStatus) && paramCodeStatus.equals("0000") && PayUtil.canUseParamCode(respData)) {
                        Intent payIntent = new Intent(this.activity, DisplayViewPayActivity.class);
                        payIntent.putExtra("pageFrom", DialogInputPwdActivity.class.getSimpleName());
                        payIntent.putExtra("isUseParamCode", true);
                        payIntent.putExtra("cardNum", this.activity.cardNum);
                        payIntent.putExtra("paySn", respData.paySn);
                        payIntent.putExtra("payToken", this.activity.payToken);
                        payIntent.putExtra("payOrderId", respData.payOrderId);
                        payIntent.putExtra("payTokenInvalidTime", respData.payTokenInvalidTime);
                        this.activity.startActivity(payIntent);
                        this.activity.finish();
                    } else {
                        ActivityInputPayPassword.access$3000(this.activity, this.activity.payToken);
                    }
                }
            } else {
                // An empty token shows an error but still falls through to the seed save below.
                DialogUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
            }

            ArrayList<SeedItemInfo> seedItems = respData.seedItems;
            // The save runs after token handling, even when the activity has just been finished in
            // the param-code branch.
            if (!BasicActivity.skipLocalStore && seedItems != null) {
                PayUtil.saveSeedList(this.activity, seedItems, respData.seedListTag);
            }

        }
    }

    @Override
    public final void onFailure(Context context, String respCode, String respMsg, BaseResponse response) {
        DialogUtil.showMessage(context, respMsg);
        this.activity.clearPassword();
        // Focus is requested only when ActivityInputPayPassword is the top activity, matched by
        // its full class name string.
        if (PayUtil.isActivityOnTop(this.activity.getApplicationContext(), "com.chinaums.pppay.ActivityInputPayPassword")) {
            this.activity.passwordView.requestFocus();
        }

    }
}
