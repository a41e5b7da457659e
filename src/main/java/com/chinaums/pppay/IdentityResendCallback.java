/*
 * Re-requests an identity SMS code by calling IdentityVerifyActivity.requestSmsCode with the
 * argument "2" each time the action fires.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class IdentityResendCallback implements ActionCallback
{
  final IdentityVerifyActivity activity;
  
  IdentityResendCallback(IdentityVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAction()
  {
    activity.requestSmsCode("2");
  }
}
