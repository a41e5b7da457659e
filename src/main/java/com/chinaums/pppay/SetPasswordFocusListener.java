package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch moves focus to the password field. Returning false leaves normal handling in place.
 */
final class SetPasswordFocusListener
  implements View.OnTouchListener
{
  final SetPasswordActivity activity;
  
  SetPasswordFocusListener(SetPasswordActivity paramSetPasswordActivity)
  {
    this.activity = paramSetPasswordActivity;
  }
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.passwordEdit.requestFocus();
    return false;
  }
}
