/*
 * When the dialog it listens to is cancelled, for example by the back key, calls
 * SetPasswordActivity.cancelSetPassword.
 */
package com.chinaums.pppay;

import android.content.DialogInterface;

final class SetPasswordCancelListener
  implements DialogInterface.OnCancelListener
{
  final SetPasswordActivity activity;
  
  SetPasswordCancelListener(SetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.activity.cancelSetPassword();
  }
}
