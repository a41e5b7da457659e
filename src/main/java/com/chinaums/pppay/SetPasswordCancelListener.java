package com.chinaums.pppay;

import android.content.DialogInterface;

/**
 * Cancelling the dialog abandons password setup through cancelSetPassword.
 */
final class SetPasswordCancelListener
  implements DialogInterface.OnCancelListener
{
  final SetPasswordActivity activity;
  
  SetPasswordCancelListener(SetPasswordActivity paramSetPasswordActivity)
  {
    this.activity = paramSetPasswordActivity;
  }
  
  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.activity.cancelSetPassword();
  }
}
