/*
 * Runnable that checks the network once each time ScanCodePayActivity sets needNetworkCheck. It
 * clears the flag, then either calls onNetworkReady and loads the pay code, or shows a no-network
 * message.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.util.PayUtil;

final class NetworkCheckTask implements Runnable {

    final ScanCodePayActivity activity;

    NetworkCheckTask(ScanCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.needNetworkCheck) {
            // The flag is cleared before the check, so repeated runs do nothing until the activity
            // sets it again.
            activity.needNetworkCheck = false;

            if (PayUtil.checkNetwork(activity, false)) {
                ScanCodePayActivity.onNetworkReady(activity);
                activity.loadPayCode();
            } else {
                // The first-visit prompt is chosen only on a first visit while payMode is not "2";
                // every other offline case gets the general prompt.
                if (PayUtil.isFirstVisit(activity.getApplicationContext())
                        && (!BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("4"))
                ) {
                    ScanCodePayActivity.showErrorMessage(activity, activity.getResources().getString(StringRes.ppplugin_firstvisit_no_network_prompt));
                } else {
                    ScanCodePayActivity.showErrorMessage(activity, activity.getResources().getString(StringRes.ppplugin_no_network_prompt));
                }
            }
        }
    }

}
