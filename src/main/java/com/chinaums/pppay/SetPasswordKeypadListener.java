/*
 * Listener for the security keypad on SetPasswordActivity; its show, input, hide and delete
 * callbacks are empty, so keypad events change nothing here.
 */
package com.chinaums.pppay;

import com.chinaums.securitykeypad.KeypadListener;

final class SetPasswordKeypadListener
  implements KeypadListener
{
  final SetPasswordActivity activity;
  
  SetPasswordKeypadListener(SetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onKeypadShow() {}
  
  @Override
  public final void onKeyInput(int value) {}
  
  @Override
  public final void onKeypadHide() {}
  
  @Override
  public final void onKeyDelete(int count) {}
}
