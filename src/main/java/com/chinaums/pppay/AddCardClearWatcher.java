/*
 * Shows the clear button and enables the confirm button of AddCardActivity while the watched field
 * has text. When that text is blank, it hides the clear button and disables the confirm button,
 * turning it gray. Nothing changes while the card name input is blank.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class AddCardClearWatcher implements TextWatcher
{
  final AddCardActivity activity;

  AddCardClearWatcher(AddCardActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    // Both branches run only after the trimmed card name is non-empty.
    if (!TextUtils.isEmpty(this.activity.cardNameInput.getText().toString().trim()))
    {
      if (s.toString().trim().length() == 0)
      {
        this.activity.clearButton.setVisibility(View.GONE);
        this.activity.confirmButton.setClickable(false);
        this.activity.confirmButton.setBackgroundColor(this.activity.getResources().getColor(ColorResources.bg_gray_dfd9d9));
        return;
      }
      this.activity.clearButton.setVisibility(View.VISIBLE);
      this.activity.confirmButton.setClickable(true);
      this.activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
