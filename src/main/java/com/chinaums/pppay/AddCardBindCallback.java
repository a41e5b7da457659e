package com.chinaums.pppay;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.pppay.net.action.DynamicBindCardConfigAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;

/**
 * Handles the bind-card configuration response, using the values captured when the request was
 * built.
 */
final class AddCardBindCallback extends ResponseCallback
{
  final AddCardActivity activity;
  final String bankCardPin;
  final String bankCode;
  final String cardExpire;
  final String cardPhone;
  final String certNo;
  final String cvn2;
  
  AddCardBindCallback(AddCardActivity addcardactivity, String s, String s1, String s2, String s3, String s4, String s5)
  {
    activity = addcardactivity;
    bankCode = s;
    certNo = s1;
    bankCardPin = s2;
    cvn2 = s3;
    cardExpire = s4;
    cardPhone = s5;
  }
  
  @Override
  public final void onTimeout(Context paramContext)
  {
    super.onTimeout(paramContext);
  }
  
  @Override
  public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse)
  {
    DynamicBindCardConfigAction.Response localResponse = (DynamicBindCardConfigAction.Response)paramBaseResponse;
    // Success is exactly "0000". Any other code shows the server's errInfo instead.
    if ("0000".equals(localResponse.respCode))
    {
      // The bundle carries the server's values, while the arguments passed alongside are the ones
      // stored in this callback at construction.
      Bundle localBundle = new Bundle();
      localBundle.putString("key_bankCode", localResponse.bankCode);
      localBundle.putString("key_certNo", localResponse.certNo);
      localBundle.putString("key_bankCardPin", localResponse.bankCardPin);
      localBundle.putString("key_cvn2", localResponse.cvn2);
      localBundle.putString("key_cardExpire", localResponse.cardExpire);
      localBundle.putString("key_cardPhone", localResponse.cardPhone);
      activity.bindCard(localBundle, bankCode, certNo, bankCardPin, cvn2, cardExpire, cardPhone);
      return;
    }
    DialogUtil.showMessage(activity, localResponse.errInfo);
  }
  
  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse)
  {
    super.onError(paramContext, paramString1, paramString2, paramBaseResponse);
  }
}
