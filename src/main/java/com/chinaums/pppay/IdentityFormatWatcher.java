package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.chinaums.pppay.util.StringFormatter;

/**
 * Formats the phone number as it is typed and enables the next button only while both the phone
 * and SMS code fields are non-blank.
 */
final class IdentityFormatWatcher implements TextWatcher
{
  final IdentityVerifyActivity activity;
  int changeCount;
  int changeStart;
  /**
   * Set in beforeTextChanged so the cursor can be put back after setText reformats the field.
   */
  int selectionStart;
  String text;
  
  IdentityFormatWatcher(IdentityVerifyActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    if ((!TextUtils.isEmpty(activity.phoneEdit.getText().toString().trim())) && (!TextUtils.isEmpty(activity.smsCodeEdit.getText().toString().trim())))
    {
      activity.nextButton.setClickable(true);
      activity.nextButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
    }
    else
    {
      activity.nextButton.setClickable(false);
      activity.nextButton.setBackgroundResource(DrawableIds.button_initail);
    }
    String current = s.toString();
    if ((text != null) && (text.equals(current))) {
      return;
    }
    // Insert separators into the number; the call re-entered from setText stops at the check above
    text = StringFormatter.formatWithSeparator(current, 3, 3, ' ');
    if (!text.equals(current))
    {
      activity.phoneEdit.setText(text);
      // The cursor is moved only for edits that start at offset 0. It goes to the end when the
      // length is one less than the inserted count, back to its old position when the two are
      // equal, and otherwise to its old position kept within the new length.
      if (changeStart == 0)
      {
        if (s.length() == changeCount - 1)
        {
          activity.phoneEdit.setSelection(text.length());
          return;
        }
        if (s.length() == changeCount)
        {
          activity.phoneEdit.setSelection(selectionStart);
        }
        else
        {
          activity.phoneEdit.setSelection(Math.min(selectionStart, text.length()));
        }
      }
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    selectionStart = activity.phoneEdit.getSelectionStart();
  }
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    changeStart = start;
    changeCount = count;
  }
}
