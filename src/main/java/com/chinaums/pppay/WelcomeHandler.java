/*
 * Dispatches messages for WelcomeActivity by what. Code 1000 runs doLogin. Code 1111 calls
 * access$2800, then access$3400 and access$3500 only while autoLogin is true. Any other code is
 * ignored.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;

/**
 * 欢迎页面消息处理
 */
final class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                activity.doLogin();
                break;
            case 1111:
                WelcomeActivity.access$2800(activity);
                if(activity.autoLogin) {
                    WelcomeActivity.access$3400(activity);
                    WelcomeActivity.access$3500(activity);
                }
                break;

            default:
                break;
        }
    }
}
