/*
 * Keeps two account flags, login-protocol confirmation and new-user status, in the "common"
 * preferences file through one shared instance. An enum holder builds the instance lazily from the
 * application context. Its single editor is reused, and each setter applies at once.
 */
package com.syvatro.live.personalmenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.framework.BaseApplication;

/**
 * 用户偏好设置类，用于管理用户的个性化配置
 */
public class UserPreferences {
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;

    /**
     * 通过枚举实现单例模式
     */
    public static UserPreferences getInstance() {
        return UserPreferencesHolder.INSTANCE.userPreferences;
    }

    /**
     * 私有构造函数
     * @param context 上下文对象
     */
    private UserPreferences(Context context){
        // The application must exist on the first getInstance call, because a null context leaves
        // prefs and prefsEditor null for the life of the process.
        if (context != null) {
            prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }
    }

    /**
     * 设置登录协议是否已确认
     * @param isLoginProtocolConfirm 是否确认登录协议
     */
    public void setLoginProtocolConfirmed(boolean isLoginProtocolConfirm) {
        prefsEditor.putBoolean("isLoginProtocolConfirm", isLoginProtocolConfirm).apply();
    }

    /**
     * 获取登录协议确认状态
     * @return 是否已确认登录协议
     */
    public boolean isLoginProtocolConfirmed() {
        return prefs.getBoolean("isLoginProtocolConfirm", false);
    }

    /**
     * 设置是否为新用户
     * @param isNewUser 是否为新用户
     */
    public void setNewUser(boolean isNewUser) {
        prefsEditor.putBoolean("isNewUser", isNewUser).apply();
    }

    /**
     * 获取新用户状态
     * @return 是否为新用户，默认为true
     */
    public boolean isNewUser() {
        // Defaults to true, so a user counts as new until setNewUser(false) has been stored.
        return prefs.getBoolean("isNewUser", true);
    }

    private enum UserPreferencesHolder{
        INSTANCE;
        private UserPreferences userPreferences = new UserPreferences(BaseApplication.getApplication());
    }
}
