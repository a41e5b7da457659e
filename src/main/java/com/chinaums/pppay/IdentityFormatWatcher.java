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
  
  IdentityFormatWatcher(IdentityVerifyActivity identityverifyactivity)
  {
    activity = identityverifyactivity;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable)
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
    String str = paramEditable.toString();
    if ((text != null) && (text.equals(str))) {
      return;
    }
    // Insert separators into the number; the call re-entered from setText stops at the check above
    text = StringFormatter.formatWithSeparator(str, 3, 3, ' ');
    if (!text.equals(str))
    {
      activity.phoneEdit.setText(text);
      // The cursor is moved only for edits that start at offset 0. It goes to the end when the
      // length is one less than the inserted count, back to its old position when the two are
      // equal, and otherwise to its old position kept within the new length.
      if (changeStart == 0)
      {
        if (paramEditable.length() == changeCount - 1)
        {
          activity.phoneEdit.setSelection(text.length());
          return;
        }
        if (paramEditable.length() == changeCount)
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
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    selectionStart = activity.phoneEdit.getSelectionStart();
  }
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    changeStart = paramInt1;
    changeCount = paramInt3;
  }
}
