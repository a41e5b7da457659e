package com.synolor.common.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.bean.reponse.push.UpdateNotifiEntity;
import com.synolor.common.network.bean.response.push.PushEntity;
import com.synolor.common.push.PushController;
import com.synolor.common.util.AppLog;

/**
 * Receives the "&lt;package&gt;.push.notification.action.clicked" broadcast sent when a notification
 * posted by {@link PushNotificationManager} or by the apk downloader is clicked, and hands its
 * KEY_ENTITY extra to {@link PushController}: a push opens its target, a finished update installs.
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Parcelable entity = intent.getParcelableExtra("KEY_ENTITY");
        AppLog.debug("PushNotificationReceiver", "clicked type: " + intent.getStringExtra("KEY_TYPE"));
        if (entity instanceof PushEntity) {
            PushController.postPushEvent(context, (PushEntity) entity);
        } else if (entity instanceof UpdateNotifiEntity) {
            PushController.postUpdateEvent(context, (UpdateNotifiEntity) entity);
        }
    }
}
