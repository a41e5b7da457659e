/*
 * Routes debounced clicks on the password screen to back, main, login or forgot-password actions,
 * matching the title bar icons, the anchor text view and the forget-password text view.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class PasswordClickListener extends DebouncedClickListener {

    final PasswordInputActivity activity;

    PasswordClickListener(PasswordInputActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Views are compared by reference, and a click from any other view is ignored.
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
            return;
        } else if (v == activity.titleBar.getRightImageView()) {
            activity.navigateToMain();
            return;
        } else if (v == activity.anchorTextView) {
            activity.onLoginClick();
            return;
        } else if (v == activity.forgetPasswordTextView) {
            activity.onForgetPasswordClick();
            return;
        }
    }
}
