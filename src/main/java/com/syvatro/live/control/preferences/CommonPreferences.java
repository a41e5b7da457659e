/*
 * Keeps two app-wide boolean flags in the "common" SharedPreferences file, reached through one
 * lazily created instance built on the application context.
 */
package com.syvatro.live.control.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.framework.BaseApplication;

/**
 * description: 公共信息
 */
public class CommonPreferences {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * The enum holder creates the instance once, on the first getInstance call.
     */
    private enum PreferencesHolder {
        INSTANCE;
        final CommonPreferences commonPreferences;
        PreferencesHolder(){
            commonPreferences=new CommonPreferences(BaseApplication.getApplication());
        }
    }

    private CommonPreferences(Context context) {
        // With a null application context, preferences and editor stay null.
        if (context != null) {
            preferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    public static CommonPreferences getInstance() {
        return PreferencesHolder.INSTANCE.commonPreferences;
    }

    public boolean isLoginProtocolConfirm() {
        return preferences.getBoolean("isLoginProtocolConfirm", false);
    }

    public boolean isNewUser() {
        // Defaults to true until setNewUser stores a value.
        return preferences.getBoolean("isNewUser", true);
    }

    public void setLoginProtocolConfirm(boolean isLoginProtocolConfirm) {
        // One shared editor is reused for every write; apply writes to disk asynchronously.
        editor.putBoolean("isLoginProtocolConfirm", isLoginProtocolConfirm).apply();
    }

    public void setNewUser(boolean isNewUser) {
        editor.putBoolean("isNewUser", isNewUser).apply();
    }

}
