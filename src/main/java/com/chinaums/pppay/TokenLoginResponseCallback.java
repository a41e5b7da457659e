/*
 * Handles the TokenLoginAction reply for WelcomeActivity, doing nothing further whenever
 * WelcomeActivity.access$3300() returns true. On success it marks loggedIn and copies user fields
 * from the reply into BasicActivity's static fields. It then branches on respCode: "0000" passes
 * the reply to access$2400, "8002" and "8003" finish with that code and respInfo, and anything
 * else finishes with "2000". Errors map the same way by errorCode, and a timeout finishes with
 * "1006".
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.TokenLoginAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.cache.CacheStore;
import com.chinaums.pppay.storage.ObjectStore;
import com.chinaums.pppay.model.AccountInfo;

import java.util.ArrayList;

final class TokenLoginResponseCallback extends ResponseCallback {
    final WelcomeActivity activity;

    TokenLoginResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        if (!WelcomeActivity.access$3300()) {
            this.activity.finishWithError("1006", this.activity.getResources().getString(StringRes.connect_timeout));
        }
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        DialogUtil.dismissLoading();
        // Set before the access$3300 check, so even a reply that is otherwise ignored marks the
        // login done. WelcomeStartupTask reads this flag to skip startTokenLogin.
        this.activity.loggedIn = true;
        if (!WelcomeActivity.access$3300()) {
            TokenLoginAction.ResponseToken actionResponse = (TokenLoginAction.ResponseToken) response;
            // Each empty field leaves the earlier static value in place. For example, a reply with
            // an empty accessToken keeps the token from a previous login.
            if (!TextUtils.isEmpty(actionResponse.userId)) {
                BasicActivity.userId = actionResponse.userId;
                CacheStore.saveUserId(context, BasicActivity.userId);
            }
            if (!TextUtils.isEmpty(actionResponse.accessToken)) {
                BasicActivity.accessToken = actionResponse.accessToken;
            }
            if (!TextUtils.isEmpty(actionResponse.loginName)) {
                BasicActivity.loginName = actionResponse.loginName;
            }
            // A non-null accountInfo is stored both in the static field and through ObjectStore
            // under the AccountInfo class.
            if (actionResponse.accountInfo != null) {
                BasicActivity.accountInfo = actionResponse.accountInfo;
                ObjectStore.put(actionResponse.accountInfo, AccountInfo.class);
            }
            ArrayList<SeedItemInfo> seedItemList = actionResponse.seedItems;
            // The fields above are copied before respCode is checked, so an "8002", "8003" or
            // other failing reply still updates the static user state.
            if ("0000".equals(actionResponse.respCode)) {
                if (!TextUtils.isEmpty(actionResponse.remark)) {
                    String remark = actionResponse.remark;
                }
                WelcomeActivity.access$2400(this.activity, actionResponse);
            } else if ("8002".equals(actionResponse.respCode) || "8003".equals(actionResponse.respCode)) {
                this.activity.finishWithError(actionResponse.respCode, actionResponse.respInfo);
            } else {
                this.activity.finishWithError("2000", actionResponse.respInfo);
            }
        }
    }

    @Override
    public final void onError(Context context, String errorCode, String errorInfo, BaseResponse response) {
        if (!WelcomeActivity.access$3300()) {
            // "8002" and "8003" are passed through unchanged; every other code becomes "2000".
            if (errorCode.equals("8002") || errorCode.equals("8003")) {
                this.activity.finishWithError(errorCode, errorInfo);
            } else {
                this.activity.finishWithError("2000", errorInfo);
            }
        }
    }
}
