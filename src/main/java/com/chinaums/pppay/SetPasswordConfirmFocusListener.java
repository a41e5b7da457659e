/*
 * Moves focus to the confirmation password input on any touch of the view and returns false, so
 * the touch is not consumed and normal handling continues.
 */
package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class SetPasswordConfirmFocusListener
  implements View.OnTouchListener
{
  final SetPasswordActivity activity;
  
  SetPasswordConfirmFocusListener(SetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.confirmEdit.requestFocus();
    return false;
  }
}
