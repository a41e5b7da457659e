/*
 * ActionCallback that abandons password setup by calling SetPasswordActivity.cancelSetPassword,
 * the same step SetPasswordCancelListener takes.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class SetPasswordFinishCallback
  implements ActionCallback
{
  final SetPasswordActivity activity;
  
  SetPasswordFinishCallback(SetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onAction()
  {
    this.activity.cancelSetPassword();
  }
}
