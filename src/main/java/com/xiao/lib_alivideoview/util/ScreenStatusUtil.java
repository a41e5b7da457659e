/*
 * Relays the system screen-on, screen-off and user-present broadcasts to a single
 * ScreenStatusListener. The constructor builds the intent filter, startListen registers the
 * receiver against the stored Context, and stopListen removes it, so the two calls should be
 * paired on the same instance.
 */
package com.xiao.lib_alivideoview.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.xiao.lib_alivideoview.listener.ScreenStatusListener;

public class ScreenStatusUtil {

    public Context context;
    public IntentFilter intentFilter = null;
    public ScreenStatusListener listener = null;
    public ScreenStatusUtil(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    /**
     * The listener is read when each broadcast arrives, so it can be set or replaced after
     * startListen; with no listener the broadcast is dropped.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
               if (listener!=null){
                   listener.onScreenOn();
               }
            } else if(Intent.ACTION_SCREEN_OFF.equals(action)){
                if (listener!=null){
                    listener.onScreenOff();
                }
            }else if (Intent.ACTION_USER_PRESENT.equals(action)){
                if (listener!=null){
                    listener.userPresent();
                }
            }
        }
    };

    public void setScreenStatusListener(ScreenStatusListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A null Context makes both startListen and stopListen do nothing.
        if (context != null) {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public void stopListen() {
        if (context != null) {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered; swallowing it lets stopListen run before startListen or twice.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
    }


}
