/*
 * Sends every debounced click, whatever view it came from, to
 * PhoneInputActivity.openUserAgreement.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PhoneInputCheckClickListener extends DebouncedClickListener{

  final PhoneInputActivity activity;

  PhoneInputCheckClickListener(PhoneInputActivity activity) {
    this.activity = activity;
  }

  @Override public void onDebouncedClick(View view) {
    activity.openUserAgreement();
  }
}
