/*
 * Reads and writes one integer playback-definition code in the shared "xjy_base_sp" preferences
 * file, using the application context when the caller passes null.
 */
package com.synolor.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.framework.BaseApplication;

/**
 * 播放偏好持久化
 */
public class ReplayPrefs {

    public static int getReplayDefinition(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        // With no context at all, the same default 3 as a missing key is returned, so callers
        // cannot tell the two cases apart.
        if (context == null) return 3;
        SharedPreferences preferences = context.getSharedPreferences(
                "xjy_base_sp", Context.MODE_PRIVATE);
        return preferences.getInt("replay_definition", 3);
    }

    public static void setReplayDefinition(Context context, int definitionCode) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;
        SharedPreferences preferences = context.getSharedPreferences(
                "xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("replay_definition", definitionCode);
        edit.apply();
    }
}
