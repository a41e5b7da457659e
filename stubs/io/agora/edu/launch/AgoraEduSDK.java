/*
 * Stand-in for AgoraEduSDK of the Agora Flexible Classroom SDK (io.agora.edu.launch), which no
 * registry serves. launch opens the stand-in classroom screen and reports it ready, then reports
 * it destroyed when that screen closes. Without an app id (setConfig) the launch fails.
 */
package io.agora.edu.launch;

import android.content.Context;
import android.content.Intent;

import io.agora.edu.classroom.SmallClassActivity;
import io.agora.extension.AgoraExtAppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class AgoraEduSDK {
    private static AgoraEduSDKConfig config;
    private static final List<AgoraExtAppConfiguration> extApps = new ArrayList<>();
    private static AgoraEduLaunchCallback launchCallback;

    public static void setConfig(AgoraEduSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void registerExtApps(List<AgoraExtAppConfiguration> apps) {
        extApps.clear();
        if (apps != null) {
            extApps.addAll(apps);
        }
    }

    public static void launch(Context context, AgoraEduLaunchConfig launchConfig, AgoraEduLaunchCallback callback) {
        if (config == null || config.appId == null || config.appId.isEmpty() || launchConfig == null) {
            if (callback != null) {
                callback.onCallback(AgoraEduEvent.AgoraEduEventFailed);
            }
            return;
        }
        launchCallback = callback;
        Intent intent = new Intent(context, SmallClassActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (callback != null) {
            callback.onCallback(AgoraEduEvent.AgoraEduEventReady);
        }
    }

    /** Called by the classroom screen when it closes. */
    public static void onClassroomDestroyed() {
        AgoraEduLaunchCallback callback = launchCallback;
        launchCallback = null;
        if (callback != null) {
            callback.onCallback(AgoraEduEvent.AgoraEduEventDestroyed);
        }
    }
}
