/*
 * Reports a cancelled payment from the password dialog the same way AddCardCancelCallback does.
 * Outside entry modes "2" and "5" it broadcasts errCode "1000" and calls
 * WelcomeActivity.sendPayResult with the same code and message. In modes "2" and "5" it starts
 * QuickPayService with a "cancel" result bundle and then closes all activities PayManager tracks.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.ActionCallback;

final class DialogInputPwdCancelCallback implements ActionCallback
{
  final DialogInputPwdActivity activity;
  
  DialogInputPwdCancelCallback(DialogInputPwdActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAction()
  {
    // entryMode is dereferenced directly, so it must be set before this runs.
    if ((!BasicActivity.entryMode.equals("2")) && (!BasicActivity.entryMode.equals("5")))
    {
      Intent intent = new Intent(WelcomeActivity.payResultAction);
      intent.putExtra("errCode", "1000");
      intent.putExtra("errInfo", activity.getResources().getString(StringRes.pos_pay_status_1000));
      activity.sendBroadcast(intent);
      WelcomeActivity.sendPayResult("1000", activity.getResources().getString(StringRes.pos_pay_status_1000));
      return;
    }
    Bundle resultBundle = new Bundle();
    resultBundle.putString("resultStatus", "cancel");
    // The "pay_result" extra carries the resultStatus and resultInfo pair to the service.
    resultBundle.putString("resultInfo", activity.getResources().getString(StringRes.param_cancel));
    Intent serviceIntent = new Intent(activity.getApplicationContext(), QuickPayService.class);
    serviceIntent.putExtra("pay_result", resultBundle);
    activity.startService(serviceIntent);
    PayManager.getInstance().finishAll();
  }
}
