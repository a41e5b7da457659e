package com.chinaums.pppay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.pppay.net.action.VerifyCardAddAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

/**
 * Handles the card verification response for the entered card number. Timeouts and errors only
 * show a message.
 */
final class AddCardVerifyCallback extends ResponseCallback
{
  final AddCardActivity activity;
  final String cardNo;
  
  AddCardVerifyCallback(AddCardActivity addcardactivity, String s)
  {
    activity = addcardactivity;
    cardNo = s;
  }
  
  @Override
  public final void onTimeout(Context paramContext)
  {
    DialogUtil.showMessage(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
  }
  
  @Override
  public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse)
  {
    VerifyCardAddAction.Response localResponse = (VerifyCardAddAction.Response)paramBaseResponse;
    if ("0000".equals(localResponse.respCode))
    {
      // The card name is read only after the server accepts the card. A blank name stops the flow
      // with a hint.
      activity.cardName = activity.cardNameInput.getText().toString().trim();
      if (TextUtils.isEmpty(activity.cardName))
      {
        DialogUtil.showMessage(activity, activity.getResources().getString(StringRes.ppplugin_request_cardname_empty_hint));
        return;
      }
      // Binding continues only when PayUtil.isSupported passes and the response has a bind
      // configuration. Otherwise a "0000" response ends with no further action.
      if ((PayUtil.isSupported(activity, true)) && (localResponse.bindConfig != null))
      {
        Bundle localBundle = new Bundle();
        localBundle.putString("key_bankCode", localResponse.bindConfig.bankCode);
        localBundle.putString("key_certNo", localResponse.bindConfig.certNo);
        localBundle.putString("key_bankCardPin", localResponse.bindConfig.bankCardPin);
        localBundle.putString("key_cvn2", localResponse.bindConfig.cvn2);
        localBundle.putString("key_cardExpire", localResponse.bindConfig.cardExpire);
        localBundle.putString("key_cardPhone", localResponse.bindConfig.cardPhone);
        localBundle.putString("key_cardBoundChannel", localResponse.cardBoundChannel);
        activity.bindCard(localBundle, localResponse.bankCode, cardNo, localResponse.bankName, localResponse.cardType, localResponse.cardTypeName, localResponse.cardAttributes);
        return;
      }
    }
    else
    {
      // Any code other than "0000" is reported as an unsupported card, and the server's errInfo is
      // not shown.
      DialogUtil.showMessage(activity, activity.getResources().getString(StringRes.ppplugin_not_supportcard_prompt));
    }
  }
  
  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse)
  {
    DialogUtil.showMessage(paramContext, paramString2);
  }
}
