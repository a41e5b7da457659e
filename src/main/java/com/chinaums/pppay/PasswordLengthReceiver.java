/*
 * Receiver that takes the int "length" extra from a PASSWORD_LENGTH_CHANGE broadcast and passes it
 * to activity.onPasswordLengthChanged. Broadcasts with any other action are ignored.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class PasswordLengthReceiver extends BroadcastReceiver {
    final ActivityInputPayPassword activity;

    PasswordLengthReceiver(ActivityInputPayPassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals("com.paic.zhifu.wallet.broadcast.PASSWORD_LENGTH_CHANGE")) {
            // A broadcast without a "length" extra passes 0.
            this.activity.onPasswordLengthChanged(intent.getIntExtra("length", 0));
            intent.getLongExtra("time", 0);
        }
    }
}
