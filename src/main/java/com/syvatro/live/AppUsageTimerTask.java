/*
 * Runs as a TimerTask, so off the UI thread. When a top activity exists, it bumps the
 * application's startedCount. If that activity is resumed and supports the reminder, it shows the
 * eye-protection dialog on the UI thread when the "eye_protection" setting is on, and restarts the
 * session. Otherwise it marks the application inactive so a later resume can show the dialog.
 */
package com.syvatro.live;

import android.preference.PreferenceManager;

import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.framework.base.view.activity.BaseActivity;

import java.util.TimerTask;

class AppUsageTimerTask extends TimerTask {

    final SynoLorApplication application;

    AppUsageTimerTask(SynoLorApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        if (BaseActivity.mTopActivity != null) {
            application.startedCount ++;

            // The cast requires the top activity to be a CommonActivity.
            if (((CommonActivity) BaseActivity.mTopActivity).isSupportShowEyeProtectionToast() && BaseActivity.mTopActivity.isResume()) {
                //设置项
                boolean eyeProtection = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext()).getBoolean("eye_protection", false);
                if (eyeProtection) {
                    BaseActivity.mTopActivity.runOnUiThread(new EyeProtectionShowTask(this));
                }
                application.inactive = false;
                application.sessionStartTime = System.currentTimeMillis();
            } else {
                application.inactive = true;
            }
        }

        // Runs on every tick, active or not, asking for the next timeout 30 * 60 * 1000 =
        // 1,800,000 ms ahead.
        application.scheduleIdleTimeout(30 * 60 * 1000L);
    }
}
