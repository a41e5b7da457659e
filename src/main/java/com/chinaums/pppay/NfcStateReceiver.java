/*
 * Broadcast receiver for ActivityNFCPay that reports each broadcast to VdsAgent and then branches
 * on the intent action. Only ActivityNFCPay.nfcAction leads to work, a call to access$2300 on the
 * activity.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 *  NFC状态广播
 */
final class NfcStateReceiver extends BroadcastReceiver {

    final ActivityNFCPay activity;

    NfcStateReceiver(ActivityNFCPay activityNFCPay) {
        this.activity = activityNFCPay;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // Adapter state changes land in an empty branch, so they are received but have no effect.
        if(intent.getAction().equals(
                "android.nfc.action.ADAPTER_STATE_CHANGED")) {

        }
        else if(intent.getAction().equals(ActivityNFCPay.nfcAction)) {
            ActivityNFCPay.access$2300(activity);
        }
    }
}
