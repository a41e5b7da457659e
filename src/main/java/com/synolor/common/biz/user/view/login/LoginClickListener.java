/*
 * Routes debounced clicks on the login screen: the title bar's right icon closes, the anchor text
 * view requests the login status, and the WeChat layout starts WeChat login.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Views are compared by reference, and a click from an unlisted view, including the left
        // title icon, is ignored.
        if (v == activity.titleBar.getRightImageView()) {
            activity.onCloseClick();
            return;
        } else if (v == activity.anchorTextView) {
            activity.requestLoginStatus();
            return;
        } else if (v == activity.wechatLayout) {
            activity.loginWithWechat();
            return;
        }
    }
}
