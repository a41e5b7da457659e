/*
 * Keeps the next button of IdentityVerifyActivity in step with two fields. The button becomes
 * clickable with the red selector only when both the phone and SMS code inputs hold non-blank
 * text; otherwise it reverts to the initial background and is disabled. Both fields are re-read on
 * every change, so the watcher gives the same result whichever one it is attached to.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class IdentityButtonWatcher implements TextWatcher
{
	  final IdentityVerifyActivity activity;

	  IdentityButtonWatcher(IdentityVerifyActivity activity)
	  {
	    this.activity = activity;
	  }

	  @Override
	  public final void afterTextChanged(Editable s)
	  {
	    if ((TextUtils.isEmpty(this.activity.phoneEdit.getText().toString().trim())) || (TextUtils.isEmpty(this.activity.smsCodeEdit.getText().toString().trim())))
	    {
	      this.activity.nextButton.setClickable(false);
	      this.activity.nextButton.setBackgroundResource(DrawableIds.button_initail);
	      return;
	    }
	    this.activity.nextButton.setClickable(true);
	    this.activity.nextButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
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
