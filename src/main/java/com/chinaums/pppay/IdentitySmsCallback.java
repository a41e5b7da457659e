/*
 * Handles the reply to an identity-verification SMS code request. On code "0000" it starts a
 * countdown of 60 on the activity's SMS button, tied to the phone input, and confirms that the
 * code was sent. Other codes show the server's errInfo only when it is non-empty. Timeouts and
 * errors each show a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;

final class IdentitySmsCallback extends ResponseCallback
{
  final IdentityVerifyActivity activity;
  
  IdentitySmsCallback(IdentityVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onTimeout(Context context)
  {
    DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
  }
  
  @Override
  public final void onSuccess(Context context, BaseResponse baseResponse)
  {
    GetIdVerifySmsCodeAction.Response response = (GetIdVerifySmsCodeAction.Response)baseResponse;
    if ("0000".equals(response.respCode))
    {
      activity.smsButton.startCountdown(activity, 60, activity.phoneEdit, null);
      DialogUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_getsmscode_ok_prompt));
      return;
    }
    // A code other than "0000" with an empty errInfo ends the reply with no message at all.
    if (!TextUtils.isEmpty(response.errInfo))
    {
      DialogUtil.showMessage(context, response.errInfo);
    }
  }
  
  @Override
  public final void onError(Context context, String code, String message, BaseResponse baseResponse)
  {
    DialogUtil.showMessage(context, message);
  }
}
