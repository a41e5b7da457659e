/*
 * Handles the server reply to a card-verification request for AddCardActivity. On code "0000" it
 * reads the trimmed cardholder name into activity.cardName. If that name is present,
 * PayUtil.isSupported(activity, true) holds and the reply carries a bindConfig, it packs the
 * config and cardBoundChannel into a Bundle. It then calls activity.bindCard with the reply's bank
 * and card-type fields and the card number given at construction. Other codes show a
 * not-supported-card prompt, and timeouts and errors show a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.pppay.net.action.VerifyCardAddAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.PayUtil;

final class AddCardVerifyCallback extends ResponseCallback
{
  final AddCardActivity activity;
  final String cardNo;
  
  AddCardVerifyCallback(AddCardActivity activity, String cardNo)
  {
    this.activity = activity;
    this.cardNo = cardNo;
  }
  
  @Override
  public final void onTimeout(Context context)
  {
    DialogUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
  }
  
  @Override
  public final void onSuccess(Context context, BaseResponse baseResponse)
  {
    VerifyCardAddAction.Response response = (VerifyCardAddAction.Response)baseResponse;
    if ("0000".equals(response.respCode))
    {
      // The name is stored on the activity before the empty check, so a blank name still
      // overwrites activity.cardName with "".
      activity.cardName = activity.cardNameInput.getText().toString().trim();
      if (TextUtils.isEmpty(activity.cardName))
      {
        DialogUtil.showMessage(activity, activity.getResources().getString(StringRes.ppplugin_request_cardname_empty_hint));
        return;
      }
      // The short-circuit && evaluates isSupported first, and bindConfig is checked only when that
      // call returns true.
      if ((PayUtil.isSupported(activity, true)) && (response.bindConfig != null))
      {
        Bundle bundle = new Bundle();
        bundle.putString("key_bankCode", response.bindConfig.bankCode);
        bundle.putString("key_certNo", response.bindConfig.certNo);
        bundle.putString("key_bankCardPin", response.bindConfig.bankCardPin);
        bundle.putString("key_cvn2", response.bindConfig.cvn2);
        bundle.putString("key_cardExpire", response.bindConfig.cardExpire);
        bundle.putString("key_cardPhone", response.bindConfig.cardPhone);
        bundle.putString("key_cardBoundChannel", response.cardBoundChannel);
        activity.bindCard(bundle, response.bankCode, cardNo, response.bankName, response.cardType, response.cardTypeName, response.cardAttributes);
        return;
      }
    }
    else
    {
      // Any code other than "0000", including a null respCode, shows this fixed prompt rather than
      // the server's errInfo.
      DialogUtil.showMessage(activity, activity.getResources().getString(StringRes.ppplugin_not_supportcard_prompt));
    }
  }
  
  @Override
  public final void onError(Context context, String code, String message, BaseResponse baseResponse)
  {
    DialogUtil.showMessage(context, message);
  }
}
