/*
 * Sets the AddCardActivity confirm button from the text of the watched field, but only while the
 * card number input holds non-blank text; with a blank card number the button is left as it is.
 * Whitespace-only text counts as empty because both checks trim.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AddCardButtonWatcher implements TextWatcher
{
  final AddCardActivity activity;
  
  AddCardButtonWatcher(AddCardActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    if (!TextUtils.isEmpty(activity.cardNumberInput.getText().toString().trim()))
    {
      // Blank watched text, for example "  ", disables the button and paints it gray.
      if (s.toString().trim().length() == 0)
      {
        activity.confirmButton.setClickable(false);
        activity.confirmButton.setBackgroundColor(activity.getResources().getColor(ColorResources.bg_gray_dfd9d9));
        return;
      }
      activity.confirmButton.setClickable(true);
      activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
