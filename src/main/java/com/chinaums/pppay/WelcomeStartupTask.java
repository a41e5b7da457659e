/*
 * Runnable that decides how WelcomeActivity proceeds. When needCheck is set, it clears the flag
 * and, with a network, calls access$3700 and then startTokenLogin unless loggedIn is true. Without
 * a network it calls access$2600 with either the first-visit prompt or the general no-network
 * prompt. When needCheck is clear, entry modes "2" and "5" take the same access$3700 and login
 * path with no network check, and other modes call access$4000.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.PayUtil;

final class WelcomeStartupTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeStartupTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.needCheck) {
            this.activity.needCheck = false;
            if (PayUtil.isNetworkAvailable(this.activity, false)) {
                WelcomeActivity.access$3700(this.activity);
                // loggedIn is set by TokenLoginResponseCallback.onSuccess, so a completed login is
                // not started again.
                if (!this.activity.loggedIn) {
                    this.activity.startTokenLogin();
                }
            } else if (PayUtil.isFirstVisit(this.activity.getApplicationContext()) && !BasicActivity.entryMode.equals("2")
                    && !BasicActivity.entryMode.equals("5")) {
                // The first-visit prompt applies only when isFirstVisit is true and entryMode is
                // neither "2" nor "5". For example, a first visit in mode "2" gets the general
                // prompt.
                WelcomeActivity.access$2600(this.activity, this.activity.getResources().getString(StringRes.ppplugin_firstvisit_no_network_prompt));
            } else {
                WelcomeActivity.access$2600(this.activity, this.activity.getResources().getString(StringRes.ppplugin_no_network_prompt));
            }
        } else if (BasicActivity.entryMode.equals("2")) {
            WelcomeActivity.access$3700(this.activity);
            if (!this.activity.loggedIn) {
                this.activity.startTokenLogin();
            }
        } else if(BasicActivity.entryMode.equals("5")){
            WelcomeActivity.access$3700(this.activity);
            if (!this.activity.loggedIn) {
                this.activity.startTokenLogin();
            }
        } else {
            WelcomeActivity.access$4000(this.activity);
        }
    }
}
