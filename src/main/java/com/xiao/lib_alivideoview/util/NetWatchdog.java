/*
 * Registers a connectivity broadcast receiver between startWatch and stopWatch, compares the
 * active network type with the last one seen, and maps a change to one listener call. startWatch
 * refreshes lastType before registering, so a change made while not watching is not reported. The
 * receiver updates lastType even when no listener is set. currentType gives TYPE_NONE when there
 * is no manager, no active network, or a network not yet connected.
 */
package com.xiao.lib_alivideoview.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听：Wi-Fi 与移动网络之间切换、断网时通知监听者。
 */
public class NetWatchdog {

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private static final int TYPE_NONE = -1;

    private final Context context;
    private NetChangeListener netChangeListener;
    private boolean watching = false;
    /**
     * The connection type seen last; a change is reported only when it differs from this one.
     */
    private int lastType;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = currentType();
            // Repeated broadcasts for an unchanged type, such as one sent on registering, stop
            // here.
            if (type == lastType) {
                return;
            }
            int previous = lastType;
            lastType = type;
            if (netChangeListener == null) {
                return;
            }
            if (type == TYPE_NONE) {
                netChangeListener.onNetDisconnected();
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi after no network is a reconnect, not a switch, so nothing is reported;
                // mobile after no network still reports onWifiTo4G. Any other type updates
                // lastType without a callback.
                if (previous != TYPE_NONE) {
                    netChangeListener.on4GToWifi();
                }
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                netChangeListener.onWifiTo4G();
            }
        }
    };

    public NetWatchdog(Context context) {
        // Holds the application context, so the receiver does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.lastType = currentType();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.netChangeListener = listener;
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        watching = true;
        // Re-read on every start, because the network may have changed while not watching.
        lastType = currentType();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        watching = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Not registered any more; nothing to undo.
        }
    }

    private int currentType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return TYPE_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType();
    }
}
