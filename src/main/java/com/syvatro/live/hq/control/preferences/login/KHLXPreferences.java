/*
 * Records, per logged-in account, whether the help dialog has been shown, as a boolean in the
 * "xjy_sp" preferences under a key built by PreferencesKeys.getLoginKey.
 */
package com.syvatro.live.hq.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

public class KHLXPreferences {

    /**
     * A null context falls back to the application context. If there is still no context, or no
     * user is logged in, it returns true, so callers treat the help as already shown.
     */
    public static boolean hasShowHelpDialog(Context context) {
        if(context == null) {
            context = BaseApplication.getApplication();
        }
        if(context == null) {
            return true;
        }
        if (AccountManager.getInstance().hasUserLogined()) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(PreferencesKeys.getLoginKey("khlx_has_show_help"), false);
        }
        return true;
    }

    /**
     * Writes only while a user is logged in, and apply saves the change in the background.
     */
    public static void setHasShowHelpDialog(Context context) {
        if(context == null) {
            context = BaseApplication.getApplication();
        }
        if(context == null) {
            return;
        }
        if (AccountManager.getInstance().hasUserLogined()) {
            SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE).edit();
            editor.putBoolean(PreferencesKeys.getLoginKey("khlx_has_show_help"), true);
            editor.apply();
        }
    }

}
