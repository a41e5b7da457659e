/*
 * Tracks foreground time across activities for the eye-protection reminder. Start and stop
 * callbacks keep foregroundCount; leaving the foreground records lastActiveTime and cancels the
 * idle timer. Returning after a gap of a minute or more starts a fresh session, while a shorter
 * gap schedules whatever the old session had left. A logged-in user on a CommonActivity also
 * starts command listening. Once the session runs out here, or the timer task sets inactive, the
 * next resumed activity that supports the reminder shows it and restarts the session.
 */
package com.syvatro.live;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.synolor.common.account.UserSession;
import com.synolor.common.base.view.activity.CommonActivity;
import com.syvatro.live.receivecommand.ReceiveCommandHelper;

class EyeProtectionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final SynoLorApplication application;

    EyeProtectionLifecycleCallbacks(SynoLorApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!application.isAppForeground()) {
            if (System.currentTimeMillis() - application.lastActiveTime >= 60000L) {
                //超过1分钟未激活
                application.sessionStartTime = System.currentTimeMillis();
                application.startedCount = 0;
                application.inactive = false;
                application.scheduleIdleTimeout(30 * 60 * 1000L);
            } else if (application.idleTimer == null) {
                // This reduces to 30 minutes minus the foreground time used before leaving
                // (sessionStartTime to lastActiveTime), so background time is not counted.
                // Example: the session began at 0, the app was left at 20 min and reopened 30 s
                // later, giving 1,800,000 - 1,200,000 = 600,000 ms left.
                long remaining = System.currentTimeMillis() - application.lastActiveTime + 30 * 60 * 1000L - (System.currentTimeMillis() - application.sessionStartTime);
                // Thirty minutes or more were already used, so this counts a period and leaves the
                // dialog to onActivityResumed.
                if (remaining <= 0) {
                    //已连续使用满30分钟
                    application.startedCount ++;
                    application.inactive = true;
                } else {
                    application.scheduleIdleTimeout(remaining);
                }
            }

            if (UserSession.getInstance().isLoggedIn() && activity instanceof CommonActivity) {
                ReceiveCommandHelper.INSTANCE.startListening();
            }
        }
        // The increment comes after the check above, so isAppForeground is asked before this
        // activity is counted.
        application.foregroundCount ++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (application.inactive) {
            // If the resumed activity does not support the reminder, inactive stays true for the
            // next one. If it does, the session restarts even when the setting is off.
            if (activity instanceof CommonActivity && ((CommonActivity) activity).isSupportShowEyeProtectionToast()) {
                //设置项
                boolean eyeProtection = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext()).getBoolean("eye_protection", false);
                if (eyeProtection) {
                    activity.runOnUiThread(new ShowEyeProtectionTask(this, activity));
                }
                application.sessionStartTime = System.currentTimeMillis();

                application.scheduleIdleTimeout(30 * 60 * 1000L);

                application.inactive = false;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        application.foregroundCount --;

        if (!application.isAppForeground()) {
            application.lastActiveTime = System.currentTimeMillis();
            if (application.idleTimer != null) {
                application.idleTimer.cancel();
                // Nulling the timer lets onActivityStarted schedule the remaining time on return.
                application.idleTimer = null;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
