/*
 * Stores the replay definition as an int in the "xjy_base_sp_v2" file. The key is not scoped by
 * getLoginKey, so one value is shared by every account.
 */
package com.synolor.common.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.framework.BaseApplication;

public class SettingsPreferences {
    public static final String KEY_REPLAY_DEFINITION = "replay_definition";

    public static int getReplayDefinition(Context context) {
        if (context == null) context = BaseApplication.getApplication();
        // A value of 3 is returned both when no context is available and when nothing is stored,
        // so callers always get a number.
        if (context == null) return 3;
        SharedPreferences sp = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        return sp.getInt(KEY_REPLAY_DEFINITION, 3);
    }

    public static void setReplayDefinition(Context context, int definition) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(KEY_REPLAY_DEFINITION, definition);
        edit.apply();
    }
}
