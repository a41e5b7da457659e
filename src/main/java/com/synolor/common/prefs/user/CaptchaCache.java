/*
 * Stores and reads a long timestamp per business id in the shared "xjy_base_sp" preferences, under
 * a key built by combineKey; a read with no saved value or no context gives 0.
 */
package com.synolor.common.prefs.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.framework.BaseApplication;

public class CaptchaCache {

    public static long getCaptchaTime(Context context, String bizId) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return 0;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        return preferences.getLong(combineKey("captcha", bizId), 0);
    }

    public static void saveCaptchaTime(Context context, String bizId, long time) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(combineKey("captcha", bizId), time);
        edit.apply();
    }

    /**
     * Joins the two parts with an underscore, so bizId "login" gives "captcha_login"; a null id
     * yields "captcha_null" through string concatenation.
     */
    private static String combineKey(String key, String phoneNum) {
        return key + "_" + phoneNum;
    }
}
