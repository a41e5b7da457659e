/*
 * Sends every debounced click, whatever view it came from, to PhoneInputActivity.openPrivacy.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PhoneInputNextClickListener extends DebouncedClickListener{

  final PhoneInputActivity activity;

  PhoneInputNextClickListener(PhoneInputActivity activity) {
    this.activity = activity;
  }

  @Override public void onDebouncedClick(View view) {
    activity.openPrivacy();
  }
}
