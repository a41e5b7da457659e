/*
 * Routes debounced clicks on the captcha input screen to the activity: the title bar's left icon
 * goes back, its right icon goes to the main screen, and the anchor text view submits the entered
 * captcha.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

 class CaptchaInputClickListener extends DebouncedClickListener {

    final CaptchaInputActivity activity;

    CaptchaInputClickListener(CaptchaInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Views are matched by reference against the activity's current views, so a click from any
        // other view does nothing.
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (v == activity.titleBar.getRightImageView()) {
            activity.navigateToMain();
        } else if (v == activity.anchorTextView) {
            activity.submitCaptcha();
        }
    }
}
