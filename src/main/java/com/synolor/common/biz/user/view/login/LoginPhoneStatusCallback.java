/*
 * Handles the phone status lookup made from the login screen. Both outcomes dismiss the loading
 * dialog first. Success passes the phone and status on to the activity; failure shows either an
 * inline phone error or a toast.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.PhoneStatus;
import com.synolor.common.util.ToastUtils;

class LoginPhoneStatusCallback extends ApiSubscriber<PhoneStatus> {

    final LoginActivity activity;
    /**
     * This is the phone number the lookup was made for, kept so that handlePhoneStatus receives it
     * even if the input changed during the request.
     */
    final String phone;

    LoginPhoneStatusCallback(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(PhoneStatus phoneStatus) {
        activity.dismissLoadingDialog();
        activity.handlePhoneStatus(phone, phoneStatus);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        activity.dismissLoadingDialog();
        // Either of these two codes marks the phone input itself with the wrong-number message;
        // every other code falls through to a toast.
        if (11020009 == errorCode
                || 11010002 == errorCode) {
            // 手机号码有误
            activity.phoneEditLayout.showError(activity.getString(StringResources.login_phone_num_tips_wrong), true);
        } else {
            // Skips the toast when the network layer has already shown an error, so the user does
            // not see two messages.
            if (!netErrorShown) {
                ToastUtils.showToastWithDefaultOffset(activity, errorMsg, null, 1, 1);
            }
        }
    }

}
