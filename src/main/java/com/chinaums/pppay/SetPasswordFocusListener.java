/*
 * Moves focus to the first password input on every touch event of the view it is attached to,
 * returning false so the event is not consumed.
 */
package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class SetPasswordFocusListener
  implements View.OnTouchListener
{
  final SetPasswordActivity activity;
  
  SetPasswordFocusListener(SetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.passwordEdit.requestFocus();
    return false;
  }
}
