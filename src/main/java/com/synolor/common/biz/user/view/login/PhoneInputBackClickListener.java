/*
 * Dispatches debounced clicks for PhoneInputActivity by comparing the clicked view by identity:
 * the left title button goes back, the right one goes to main, the anchor text moves to the next
 * step, and any other view is ignored.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PhoneInputBackClickListener extends DebouncedClickListener{

  final PhoneInputActivity activity;

  PhoneInputBackClickListener(PhoneInputActivity activity) {
    this.activity = activity;
  }

  @Override public void onDebouncedClick(View view) {
    if (view == activity.titleBar.getLeftImageView()) {
      activity.handleBackClick();
    } else if (view == activity.titleBar.getRightImageView()) {
      activity.goToMain();
    } else if (view == activity.anchorTextView) {
      activity.onNextClick();
    }
  }
}
