/*
 * Keeps the same kind of one-time flag in the same "xjy_sp" file, here recording that the
 * parent-share entry was clicked. Unlike the help-dialog flag, no login check is made. Only a
 * missing context makes the read return true and the write return early.
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

public class MePreferences {


    /**
     * 是否已经点击了家长分享
     *
     * @param context
     * @return
     */
    public static boolean hasClickParent(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        // Stays false until setClickParent writes true under the same getLoginKey-built key.
        return sp.getBoolean(PreferencesKeys.getLoginKey("has_click_parent"), false);
    }

    /**
     * 设置已经点击了家长分享
     *
     * @param context
     */
    public static void setClickParent(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PreferencesKeys.getLoginKey("has_click_parent"), true);
        editor.apply();
    }


}
