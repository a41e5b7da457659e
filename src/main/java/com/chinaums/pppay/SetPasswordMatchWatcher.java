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
    String str1 = activity.passwordEdit.getText().toString().trim();
    String str2 = activity.confirmEdit.getText().toString().trim();
    if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)) && (str1.equals(str2)))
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
