/*
 * Keeps the logged-in student's StudentConfig in a static in-memory copy and as Gson JSON in the
 * base SharedPreferences file, under a key suffixed with the student id. Reads and writes do
 * nothing while no user is logged in. The getter returns the memory copy when present and reads
 * disk only to fill it. clear() drops the copy so the next read reloads from disk.
 */
package com.synolor.common.sharedPreferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.framework.BaseApplication;

public class ConfigPreferences {

    private static final String SP_NAME = "xjy_base_sp_v2";

    /**
     * This copy is not tied to a student id, so after an account change the previous config keeps
     * being returned until clear() runs.
     */
    public static StudentConfig cachedConfig;

    /**
     * With student 42 logged in, "student_config" becomes "student_config_42"; logged out, the
     * bare key comes back unchanged.
     */
    public static String buildUserKey(String key) {
        // 按照当前登录用户
        if (!AccountManager.getInstance().hasUserLogined()) {
            return key;
        }
        return key + "_" + AccountManager.getInstance().getLoginStudentId();
    }

    public static void clear() {
        cachedConfig = null;
    }

    public static void setStudentConfig(Context context, StudentConfig config) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            // 未登录，不需要保存 StudentConfig
            return;
        }
        if (config == null) {
            // 不存了
            return;
        }
        cachedConfig = config;
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(buildUserKey("student_config"), new Gson().toJson(config));
        editor.apply();
    }

    public static StudentConfig getStudentConfig(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            // 未登录
            return null;
        }
        if (cachedConfig != null) {
            return cachedConfig;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(buildUserKey("student_config"), null);
        if (!TextUtils.isEmpty(json)) {
            cachedConfig = new Gson().fromJson(json, StudentConfig.class);
        }
        return cachedConfig;
    }

    // 首页是否应该显示“选课”TAB
    public static boolean isShowChoseCourseTab() {
        // Once logged in, the tab shows only if a config exists and enables it, so a missing
        // config means the tab is hidden.
        if(!AccountManager.getInstance().hasUserLogined()){
            // 未登录的时候，默认显示
            return true;
        }
        StudentConfig studentConfig = ConfigPreferences.getStudentConfig(BaseApplication.getApplication());
        if (studentConfig != null && studentConfig.isShowChoseCourseTab()) {
            return true;
        }
        return false;
    }


}
