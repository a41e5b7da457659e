/*
 * Caches a LocalH5Config as JSON in the "xjy_base_sp_v2" preferences file, keyed by environment,
 * H5 type and app version name, so a value is found only when all three match what was used to
 * store it. Both methods fall back to the application context when given null, and return null or
 * do nothing when no context can be obtained.
 */
package com.synolor.common.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.network.bean.response.localh5.LocalH5Config;
import com.synolor.common.util.AppInfoUtil;
import com.synolor.framework.BaseApplication;

/**
 * 本地H5配置项
 */
public class LocalH5Preferences {

    public static LocalH5Config getLocalH5Config(Context context, String env, int h5Type) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        // Example: env "test", h5Type 2 and a version name of "1.0" give
        // "local_h5_config_test_2_1.0". Entries stored under another version name are not read.
        String key = "local_h5_config_" + env + "_" + h5Type + "_" + AppInfoUtil.getVersionName(context);
        String value = sp.getString(key, null);
        LocalH5Config result = null;
        if (!TextUtils.isEmpty(value)) {
            // If the stored text is not valid JSON, Gson throws, and nothing here catches it.
            result = new Gson().fromJson(value, LocalH5Config.class);
        }
        return result;
    }

    public static void setLocalH5Config(Context context, String env, int h5Type, LocalH5Config config) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        String key = "local_h5_config_" + env + "_" + h5Type + "_" + AppInfoUtil.getVersionName(context);
        SharedPreferences.Editor editor = sp.edit();
        if (config == null) {
            editor.remove(key);
        } else {
            String value = new Gson().toJson(config);
            editor.putString(key, value);
        }
        editor.apply();
    }

}
