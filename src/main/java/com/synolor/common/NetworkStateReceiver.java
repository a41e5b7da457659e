/*
 * Turns connectivity broadcasts into bus events. Each broadcast reads the current network type and
 * compares it with the last type this receiver instance saw. Only when the type differs does it
 * post a wifi, mobile or no-network event. State is kept per instance, so a newly registered
 * receiver treats its first broadcast as a change.
 */
package com.synolor.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.event.RxEvents.ChangeToMobileNetworkEvent;
import com.synolor.common.event.RxEvents.ChangeToNoNetEvent;
import com.synolor.common.event.RxEvents.ChangeToWifiNetworkEvent;
import com.synolor.common.util.AppLog;
import com.synolor.common.util.NetworkUtil;
import com.synolor.framework.bus.RxBus;

/**
 * Posts an event on the bus when the network type changes.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";

    // -2 until the first broadcast arrives
    private int lastNetworkType = -2;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the broadcast to the GrowingIO SDK before it is handled here.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        int type = NetworkUtil.getNetWorkType(context);
        // A repeated broadcast with an unchanged type posts nothing.
        if (lastNetworkType != type) {
            lastNetworkType = type;
            if (lastNetworkType == ConnectivityManager.TYPE_WIFI) {
                AppLog.i(TAG,"change to wifi network");
                RxBus.getInstance().post(new ChangeToWifiNetworkEvent());
            } else if (lastNetworkType == ConnectivityManager.TYPE_MOBILE) {
                AppLog.i(TAG,"change to mobile network");
                RxBus.getInstance().post(new ChangeToMobileNetworkEvent());
            } else if (!NetworkUtil.isNetworkConnected(context)) {
                AppLog.i(TAG,"change to no network");
                RxBus.getInstance().post(new ChangeToNoNetEvent());
            }
        }
    }


}
