/*
 * Handles the location result message for WelcomeActivity. A message whose what is 9010 marks the
 * location as obtained and resumes startup. Any other message shows a failure dialog whose confirm
 * button is wired to WelcomeRetryClickListener.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.chinaums.pppay.util.DialogUtil;

/**
 * Handle messages send by Handler.
 */
final class WelcomeMessageCallback implements Handler.Callback {

    final WelcomeActivity activity;

    WelcomeMessageCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any shown dialog is closed first, whatever the message.
        DialogUtil.dismissDialog();

        if (msg.what == 9010) {
            activity.onLocationObtained();
            // continueStartup is skipped once the activity has stopped, but onLocationObtained
            // still runs.
            if (!activity.stopped) {
                activity.continueStartup();
            }
        } else {
            // Location could not be obtained
            DialogUtil.showDialog(activity, activity.getResources().getString
                            (StringRes.location_get_fail_title),
                    activity.getResources().getString(StringRes.location_get_fail_prompt),
                    Gravity.CENTER, null, activity.getResources().getString
                            (StringRes.confirm),
                    null, new WelcomeRetryClickListener(this));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
