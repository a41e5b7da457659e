/*
 * Posts notifications whose tap sends a broadcast, and records their ids so they can be cancelled
 * later. sendNotify builds the notification and, on Android O and later, registers one
 * high-importance channel named after the package. It then records the id in notifyIds (and in
 * msgCenterNotifyIds when asked) and posts the notification. cancleAll cancels every recorded id;
 * cancleMsgCenterPush cancels only the message-centre ids and drops them from both lists. All
 * state is static, held in plain ArrayLists that these three methods share.
 */
package com.synolor.common.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import androidx.core.app.NotificationCompat;

import com.synolor.common.R;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;

/**
 * 消息推送管理类
 */
public class PushNotificationManager {

    public static NotificationChannel notificationChannel;
    /**
     * This is read when the class is first loaded, so the application object must already exist by
     * then; it also serves as the channel id.
     */
    public static final String packageName = BaseApplication.getApplication().getPackageName();
    /**
     * Incremented on every send so each PendingIntent gets its own request code. With
     * FLAG_UPDATE_CURRENT, an equal code would overwrite the extras of an earlier notification's
     * intent. The first send uses 1, the next 2.
     */
    public static int REQUEST_CODE = 1;
    public static final ArrayList<Integer> notifyIds = new ArrayList<>();
    public static final ArrayList<Integer> msgCenterNotifyIds = new ArrayList<>();

    public static void cancleAll(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;

        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // msgCenterNotifyIds needs no separate loop because every id in it was also added to
        // notifyIds.
        for (int id : notifyIds) {
            mNotificationManager.cancel(id);
        }
        notifyIds.clear();
        msgCenterNotifyIds.clear();
    }

    public static void cancleMsgCenterPush(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;

        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : msgCenterNotifyIds) {
            mNotificationManager.cancel(id);
            // The Integer cast selects remove(Object) rather than remove(int index); if an id was
            // sent twice, only its first occurrence is removed.
            notifyIds.remove((Integer) id);
        }
        msgCenterNotifyIds.clear();
    }

    public static void sendNotify(Context context, int notificationId, String type, String title, String body, Parcelable pushEntity, boolean showInMsgCenter) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;


        int notificationIcon = R.drawable.ic_xiao_notice;
        String channeldId = packageName;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channeldId);
        mBuilder.setSmallIcon(notificationIcon);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        // A tap delivers a broadcast whose action is the package name plus
        // ".push.notification.action.clicked". setPackage limits it to this app, and it carries
        // the type and entity as extras.
        Intent contentIntent = new Intent(context.getPackageName() + ".push.notification.action.clicked");
        contentIntent.setPackage(context.getPackageName());
        contentIntent.putExtra("KEY_TYPE", type);
        contentIntent.putExtra("KEY_ENTITY", pushEntity);
        // FLAG_IMMUTABLE exists only from API 23 (M), hence the version check around it.
        PendingIntent contentPendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE++, contentIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentPendingIntent);
        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel object is built once and kept statically; registering it again on later
            // sends is accepted by the system.
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channeldId, "Normal notifications", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setShowBadge(true);
            }
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        notifyIds.add(notificationId);
        if (showInMsgCenter) {
            msgCenterNotifyIds.add(notificationId);
        }
        // The id is recorded before posting. A second send with the same id replaces the shown
        // notification but adds the id to the lists again.
        mNotificationManager.notify(notificationId, mBuilder.build());
    }

}
