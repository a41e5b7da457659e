/*
 * Records one long per phone number for the captcha prompt in a private SharedPreferences file,
 * under the key "captcha_" plus the phone. Both methods fall back to the application Context when
 * given null, and store nothing or return 0 if that is missing too.
 */
package com.synolor.common.sharedPreferences.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.synolor.framework.BaseApplication;

/**
 * 验证码的弹出项，目前只记录时间
 */
public class CaptchaPreferences {

    private static final String SP_NAME = "xjy_base_sp_v2";

    public static String buildKey(String key, String phone) {
        return key + "_" + phone;
    }


    public static void setTime(Context context, String phone, long value) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(buildKey("captcha", phone), value);
        editor.apply();
    }

    public static long getTime(Context context, String phone) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns 0 when nothing was stored for this phone.
        return sp.getLong(buildKey("captcha", phone), 0);
    }


}
