/*
 * Receives JPush broadcasts: the extra payload of a received notification is passed to
 * PushController for display, and an opened notification sends the app to its main screen.
 */
package com.synolor.common.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.push.PushController;
import com.synolor.common.util.AppLog;
import common.router.core.api.Router;

/**
 * 自定义接收消息广播
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        AppLog.debug("JPushReceiver", "onReceive - "+intent.getAction());

        // Comparing from the literal keeps a null action from throwing; actions other than these
        // two are only logged.
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            String extra = intent.getStringExtra("cn.jpush.android.EXTRA");
            AppLog.debug("JPushReceiver", "extra: "+ extra);

            PushController.showPushNotification(context, extra);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {// 用户点击消息
            // The tap always goes to this same route, whatever the payload held.
            Router.navigate("/app", "/main");

        }
    }
}
