/*
 * Keeps an AppOssLogConfig in two places: a static in-memory field and a JSON string in
 * "xjy_base_sp_v2" under KEY_APP_OSS_LOG_CONFIG. The getter returns the static field when it is
 * set and otherwise parses the stored JSON. setAppOssLogConfig persists or removes the JSON and
 * then asks AccountManager to decide on a log upload, but it never touches the static field; only
 * setConfig assigns that. A saved config therefore reaches the getter only while the static field
 * is null.
 */
package com.synolor.common.sharedPreferences.oss;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.reponse.other.AppOssLogConfig;
import com.synolor.framework.BaseApplication;

public class AppOssLogPreferences {

    public static final String KEY_APP_OSS_LOG_CONFIG = "app_oss_log_config";
    /**
     * When non-null, this field hides whatever is stored, until setConfig replaces it.
     */
    public static AppOssLogConfig appOssLogConfig;

    /**
     * 获取AppOssLogConfig
     *
     * @param context
     * @return
     */
    public static AppOssLogConfig getAppOssLogConfig(Context context) {
        if(appOssLogConfig != null) {
            return appOssLogConfig;
        }

        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        String json = sp.getString(KEY_APP_OSS_LOG_CONFIG, null);
        // This local variable hides the static field, so the parsed result is not cached and each
        // call reads storage again while the static field is null.
        AppOssLogConfig appOssLogConfig = null;
        if (!TextUtils.isEmpty(json)) {
            appOssLogConfig = new Gson().fromJson(json, AppOssLogConfig.class);
        }
        return appOssLogConfig;
    }


    public static void setAppOssLogConfig(Context context, AppOssLogConfig appOssLogConfig) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences databaseStudent = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = databaseStudent.edit();
        // A null config removes the stored JSON, so the getter then returns null unless the static
        // field is set.
        if (appOssLogConfig == null) {
            editor.remove(KEY_APP_OSS_LOG_CONFIG);
        } else {
            String json = new Gson().toJson(appOssLogConfig);
            editor.putString(KEY_APP_OSS_LOG_CONFIG, json);
        }
        // apply() updates the in-memory preferences at once, so judgeToUploadLog, called right
        // after, already sees the new config.
        editor.apply();


        //更新事件
        AccountManager.getInstance().judgeToUploadLog();
    }

    /**
     * Only sets the in-memory field and does not persist it; passing null makes the getter read
     * storage again.
     */
    public static void setConfig(AppOssLogConfig config) {
        AppOssLogPreferences.appOssLogConfig = config;
    }
}
