/*
 * Keeps the app OSS log config in a static in-memory field, with a JSON copy in shared
 * preferences. getConfig returns the in-memory copy when set; otherwise it parses the stored JSON
 * without filling the field. saveConfig writes or clears only the stored copy and then re-runs the
 * session whitelist check. setConfig and saveConfig are independent, so calling only one leaves
 * the two copies different.
 */
package com.synolor.common.config2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.framework.BaseApplication;

public class OssLogConfigStore {
    public static AppOssLogConfig config;

    public static void setConfig(AppOssLogConfig config) {
        OssLogConfigStore.config = config;
    }

    public static AppOssLogConfig getConfig(Context context) {
        if (config != null) {
            return config;
        }
        // A null context falls back to the application; if that is also null, nothing can be read
        // and null is returned.
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        String data = sp.getString("app_oss_log_config", null);
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            return gson.fromJson(data, AppOssLogConfig.class);
        }
        return null;
    }

    public static void saveConfig(Context context, AppOssLogConfig config) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null config removes the key, so later getConfig calls return null unless the static
        // field is set.
        if (config == null) {
            editor.remove("app_oss_log_config");
        } else {
            Gson gson = new Gson();
            editor.putString("app_oss_log_config", gson.toJson(config));
        }
        editor.apply();
        UserSession.getInstance().checkWhitelist();
    }

}
