/*
 * Reads and sets a one-time boolean flag in the private "xjy_sp" preferences file that marks the
 * help dialog as shown, under a key built by PreferencesKeys.getLoginKey. When no context can be
 * found or no user is logged in, the read returns true and the write does nothing. Callers that
 * show the dialog only on false therefore skip it in those cases.
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

public class KHLXPreferences {


    /**
     * 是否已经展示了说明dialog
     *
     * @param context
     * @return
     */
    public static boolean hasShowHelpDialog(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return true;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        // A missing key reads as false, so the dialog counts as not shown until
        // setHasShowHelpDialog stores true.
        return sp.getBoolean(PreferencesKeys.getLoginKey("khlx_has_show_help"), false);
    }

    /**
     * 设置已经展示了说明dialog
     *
     * @param context
     */
    public static void setHasShowHelpDialog(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PreferencesKeys.getLoginKey("khlx_has_show_help"), true);
        // apply updates the in-memory value at once and writes to disk in the background, so an
        // immediate hasShowHelpDialog call already sees true.
        editor.apply();
    }


}
