/*
 * Scheduled task for WelcomeActivity that hides the loading view, dismisses tipDialog if it is
 * showing, and then passes the stored login response to access$3000.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.net.action.TokenLoginAction;

import java.util.TimerTask;

/**
 * 登录动作定时任务
 */
final class WelcomeLoginTimerTask extends TimerTask {

    final WelcomeActivity welcome;

    final TokenLoginAction.ResponseToken token;

    WelcomeLoginTimerTask(WelcomeActivity welcomeActivity,
                          TokenLoginAction.ResponseToken responseToken) {
        this.welcome = welcomeActivity;
        this.token = responseToken;
    }

    /**
     * When scheduled on a java.util.Timer, run executes on that Timer's own thread.
     */
    @Override
    public void run() {
        welcome.hideLoading();
        if(welcome.tipDialog != null && welcome.tipDialog.isShowing()) {
            welcome.tipDialog.dismiss();
        }
        WelcomeActivity.access$3000(welcome,token);
    }
}
