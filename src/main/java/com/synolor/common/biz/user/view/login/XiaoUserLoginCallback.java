/*
 * Handles the WeChat login response. Success passes the user to handleLoginUser. Error code
 * 11010004 carries a union id in a JSON error message and opens the phone input screen for
 * binding. Any other failure shows a toast, unless a network error has already been shown.
 */
package com.synolor.common.biz.user.view.login;

import android.text.TextUtils;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.XiaoUser;
import com.synolor.common.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

 class XiaoUserLoginCallback extends ApiSubscriber<XiaoUser> {

    final LoginActivity activity;

    XiaoUserLoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(XiaoUser xiaoUser) {
        activity.handleLoginUser(xiaoUser);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // For this code the error message is parsed as JSON; getString throws when "unionID" is
        // missing, which leaves wxUnionId null.
        if (11010004 == errorCode) {
            // 跳转到手机号输入页绑定微信
            String wxUnionId = null;
            try {
                JSONObject object = new JSONObject(errorMsg);
                wxUnionId = object.getString("unionID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A message that cannot be parsed, or a missing or empty union id, falls back to a
            // toast of the raw message. This toast appears even when netErrorShown is true.
            if (TextUtils.isEmpty(wxUnionId)) {
                ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
            } else {
                PhoneInputActivity.startForResult(activity, PhoneInputActivity.TYPE_WX_BIND, wxUnionId);
            }
        } else if (!netErrorShown) {
            ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
        }
    }
}
