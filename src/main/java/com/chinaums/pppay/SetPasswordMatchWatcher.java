/*
 * Enables the SetPasswordActivity confirm button only when the password and confirmation inputs
 * are both non-blank and equal after trimming; otherwise it disables the button with the initial
 * background. For example, "123456" against "12345" disables it, while "123456" against " 123456"
 * enables it, since trim strips the leading space.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SetPasswordMatchWatcher implements TextWatcher
{
  final SetPasswordActivity activity;
  
  SetPasswordMatchWatcher(SetPasswordActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    String password = activity.passwordEdit.getText().toString().trim();
    String confirmation = activity.confirmEdit.getText().toString().trim();
    if ((!TextUtils.isEmpty(password)) && (!TextUtils.isEmpty(confirmation)) && (password.equals(confirmation)))
    {
      activity.confirmButton.setClickable(true);
      activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
      return;
    }
    activity.confirmButton.setClickable(false);
    activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
