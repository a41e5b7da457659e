/*
 * Routes three broadcast actions to DisplayViewPayActivity by comparing the intent action. They
 * are a free-password value update, a password result passed on to payWithPassword, and a mode
 * flag from the risk verification screen; any other action is ignored.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Broadcast receiver.
 */
final class PayViewBroadcastReceiver extends BroadcastReceiver {
    private final DisplayViewPayActivity activity;

    PayViewBroadcastReceiver(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context cont, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, cont, intent);
        if (intent.getAction().equals("free.pwd.value.update")) {
            if (intent.hasExtra("userFreePwdValue")) {
                activity.userFreePwdValue = intent.getStringExtra
                        ("userFreePwdValue");
            } else {
                // A missing extra resets the value to "0" rather than keeping the old one, and
                // refreshFreePwdSetting runs in both cases.
                activity.userFreePwdValue = "0";
            }

            activity.refreshFreePwdSetting();
        } else if (intent.getAction().equals("get.password")) {
            String pwdStr = intent.getStringExtra("pwdStr");
            String keyId = intent.getStringExtra("keyId");

            // The password string and keyId must both be non-empty; if either is missing, only an
            // error is logged and no payment starts.
            if (TextUtils.isEmpty(pwdStr) || TextUtils.isEmpty(keyId)) {
                Log.e("DisplayViewPayActivity", "PASSWORD GET ERROR:");
            } else {

                activity.payWithPassword(pwdStr, keyId);
            }
        }
        // Broadcast from the pay code risk verification screen
        else if (intent.getAction().equals("pay.code.enter.risk.verify")) {
            // Only the presence of this extra decides the mode; its value is never read.
            if (intent.hasExtra("isSkipToModifyPhoneNumber")) {
                // Continue with modifying the reserved phone number
                activity.isRiskVerifyMode = false;
                Log.d("ddebug", "进入修改预留手机号流程");
            } else {
                activity.isRiskVerifyMode = true;
            }

            Log.d("ddebug", "来自付款码风控界面的广播消息");
        }
    }
}
