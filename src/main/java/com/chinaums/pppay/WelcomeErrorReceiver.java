/*
 * Receiver that reacts only to WelcomeActivity.errorAction broadcasts. It reads the "errCode" and
 * "errInfo" string extras and passes them to WelcomeActivity.access$2700 on the held activity.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class WelcomeErrorReceiver extends BroadcastReceiver {
    final WelcomeActivity activity;

    WelcomeErrorReceiver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(WelcomeActivity.errorAction)) {
            // A key that is absent gives null from Bundle.getString, and that null is passed on as
            // is.
            String errCode = intent.getExtras().getString("errCode");
            String errInfo = intent.getExtras().getString("errInfo");
            WelcomeActivity.access$2700(activity, errCode, errInfo);
        }
    }
}
