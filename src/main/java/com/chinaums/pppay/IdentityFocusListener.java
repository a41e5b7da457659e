/*
 * Moves focus to the SMS code input on every touch event of the view and returns false, so the
 * event still reaches the view's normal handling.
 */
package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class IdentityFocusListener implements View.OnTouchListener
{
  final IdentityVerifyActivity activity;
  
  IdentityFocusListener(IdentityVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    activity.smsCodeEdit.requestFocus();
    return false;
  }
}
