/*
 * ActionCallback bound to DialogInputPwdActivity; its onAction is empty, so triggering it leaves
 * the dialog and payment state untouched.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class DialogInputPwdFinishCallback implements ActionCallback
{
  final DialogInputPwdActivity activity;
  
  DialogInputPwdFinishCallback(DialogInputPwdActivity dialogInputPwdActivity)
  {
    activity = dialogInputPwdActivity;
  }
  
  @Override
  public final void onAction() {}
}
