package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;

/**
 * Handles the SMS code request. On success it starts the send button's countdown from 60 on the
 * phone field.
 */
final class IdentitySmsCallback extends ResponseCallback
{
  final IdentityVerifyActivity activity;
  
  IdentitySmsCallback(IdentityVerifyActivity identityverifyactivity)
  {
    activity = identityverifyactivity;
  }
  
  @Override
  public final void onTimeout(Context paramContext)
  {
    DialogUtil.showMessage(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
  }
  
  @Override
  public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse)
  {
    GetIdVerifySmsCodeAction.Response localResponse = (GetIdVerifySmsCodeAction.Response)paramBaseResponse;
    if ("0000".equals(localResponse.respCode))
    {
      activity.smsButton.startCountdown(activity, 60, activity.phoneEdit, null);
      DialogUtil.showMessage(paramContext, paramContext.getResources().getString(StringRes.ppplugin_getsmscode_ok_prompt));
      return;
    }
    // A failed request with no errInfo shows nothing, unlike onError, which always shows its
    // message.
    if (!TextUtils.isEmpty(localResponse.errInfo))
    {
      DialogUtil.showMessage(paramContext, localResponse.errInfo);
    }
  }
  
  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse)
  {
    DialogUtil.showMessage(paramContext, paramString2);
  }
}
