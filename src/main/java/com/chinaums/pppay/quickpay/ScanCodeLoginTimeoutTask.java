/*
 * Timer task that stops the activity's timer, dismisses the loading dialog if it is showing, and
 * shows the card list from the token-login reply it was built with; it runs on the Timer's own
 * thread.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.net.action.TokenLoginAction;

import java.util.TimerTask;

final class ScanCodeLoginTimeoutTask extends TimerTask {

    final ScanCodePayActivity activity;
    final TokenLoginAction.ResponseToken respData;

    ScanCodeLoginTimeoutTask(ScanCodePayActivity activity, TokenLoginAction.ResponseToken respData) {
        this.activity = activity;
        this.respData = respData;
    }

    @Override
    public void run() {
        activity.stopTimer();

        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        this.activity.showCardList(this.respData);
    }

}
