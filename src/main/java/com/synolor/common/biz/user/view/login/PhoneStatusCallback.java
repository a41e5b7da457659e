/*
 * Handles the phone status lookup for PhoneInputActivity. The loading dialog is dismissed on both
 * outcomes, and a success passes the phone captured at construction plus the returned status to
 * routeByStatus.
 */
package com.synolor.common.biz.user.view.login;

import com.synolor.common.StringResources;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.user.PhoneStatus;
import com.synolor.common.util.ToastUtils;

class PhoneStatusCallback extends ApiSubscriber<PhoneStatus> {

  final PhoneInputActivity activity;
  final String phone;

  PhoneStatusCallback(PhoneInputActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  @Override public void onFailed(int code, String message, boolean netErrorShown) {
    activity.dismissLoadingDialog();
    // 手机号格式错误
    if (code == 11020009
        || code == 11010002) {
      // Either of these two codes is shown as an inline error on the phone field instead of as a
      // toast.
      activity.phoneEditLayout.showError(
          activity.getString(StringResources.login_phone_num_tips_wrong), true);
    } else if (!netErrorShown) {
      ToastUtils.showToastWithDefaultOffset(activity, message, null, 1, 1);
    }
  }

  @Override public void onSuccess(PhoneStatus data) {
    activity.dismissLoadingDialog();
    activity.routeByStatus(phone, data);
  }
}
