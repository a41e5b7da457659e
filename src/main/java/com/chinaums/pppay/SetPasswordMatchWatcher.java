package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Confirm is enabled only when both password fields are non-blank after trimming and equal. Any
 * other state disables it.
 */
final class SetPasswordMatchWatcher implements TextWatcher
{
  final SetPasswordActivity activity;
  
  SetPasswordMatchWatcher(SetPasswordActivity paramSetPasswordActivity)
  {
    activity = paramSetPasswordActivity;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    String password = activity.passwordEdit.getText().toString().trim();
    String confirmPassword = activity.confirmEdit.getText().toString().trim();
    if ((!TextUtils.isEmpty(password)) && (!TextUtils.isEmpty(confirmPassword)) && (password.equals(confirmPassword)))
    {
      activity.confirmButton.setClickable(true);
      activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
      return;
    }
    activity.confirmButton.setClickable(false);
    activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
  }
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
