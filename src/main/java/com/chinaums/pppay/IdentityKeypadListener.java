/*
 * Receives security keypad events for IdentityVerifyActivity. All four callbacks (show, key input,
 * hide and delete) are empty, so keypad activity causes no side effects here.
 */
package com.chinaums.pppay;

import com.chinaums.securitykeypad.KeypadListener;

final class IdentityKeypadListener implements KeypadListener
{
  final IdentityVerifyActivity activity;
  
  IdentityKeypadListener(IdentityVerifyActivity activity)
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
