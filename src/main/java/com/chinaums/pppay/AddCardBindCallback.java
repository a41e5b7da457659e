/*
 * Handles the server reply to a dynamic bind-card config request for AddCardActivity. On response
 * code "0000" it copies the returned config fields into a Bundle and passes that Bundle, with the
 * card details given at construction, to activity.bindCard. Any other code shows the server's
 * errInfo. Timeouts and errors go to the base ResponseCallback unchanged.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.pppay.net.action.DynamicBindCardConfigAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.callback.ResponseCallback;
import com.chinaums.pppay.util.DialogUtil;

final class AddCardBindCallback extends ResponseCallback
{
  final AddCardActivity activity;
  /**
   * Card details captured when the request was made; they are passed on to bindCard unchanged, in
   * constructor order.
   */
  final String bankCardPin;
  final String bankCode;
  final String cardExpire;
  final String cardPhone;
  final String certNo;
  final String cvn2;
  
  AddCardBindCallback(AddCardActivity activity, String bankCode, String certNo, String bankCardPin, String cvn2, String cardExpire, String cardPhone)
  {
    this.activity = activity;
    this.bankCode = bankCode;
    this.certNo = certNo;
    this.bankCardPin = bankCardPin;
    this.cvn2 = cvn2;
    this.cardExpire = cardExpire;
    this.cardPhone = cardPhone;
  }
  
  @Override
  public final void onTimeout(Context context)
  {
    super.onTimeout(context);
  }
  
  @Override
  public final void onSuccess(Context context, BaseResponse baseResponse)
  {
    // The cast holds only if the request using this callback returns a
    // DynamicBindCardConfigAction.Response; any other type throws ClassCastException.
    DynamicBindCardConfigAction.Response response = (DynamicBindCardConfigAction.Response)baseResponse;
    if ("0000".equals(response.respCode))
    {
      Bundle bundle = new Bundle();
      // The "key_*" entries carry the server's config values, while the values captured at
      // construction go to bindCard as separate arguments.
      bundle.putString("key_bankCode", response.bankCode);
      bundle.putString("key_certNo", response.certNo);
      bundle.putString("key_bankCardPin", response.bankCardPin);
      bundle.putString("key_cvn2", response.cvn2);
      bundle.putString("key_cardExpire", response.cardExpire);
      bundle.putString("key_cardPhone", response.cardPhone);
      activity.bindCard(bundle, bankCode, certNo, bankCardPin, cvn2, cardExpire, cardPhone);
      return;
    }
    DialogUtil.showMessage(activity, response.errInfo);
  }
  
  @Override
  public final void onError(Context context, String code, String message, BaseResponse baseResponse)
  {
    super.onError(context, code, message, baseResponse);
  }
}
