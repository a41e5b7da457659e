/*
 * Keeps the logged-in student's configuration, which decides whether the course-choosing tab is
 * shown, in a static field backed by JSON in the shared "xjy_base_sp" preferences under a
 * per-student key. saveConfig fills both; loadConfig prefers the field and reads preferences only
 * while it is null; clearCache empties the field so the next load rereads storage.
 */
package com.synolor.common.prefs.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.bean.reponse.user.StudentConfig;
import com.synolor.framework.BaseApplication;

/**
 * 用于缓存是否展示(可能包含其他) 选课Tab
 */
public class StudentConfigCache {
    /**
     * Not keyed by student, so after a change of user the previous config keeps being returned
     * until clearCache runs.
     */
    private static StudentConfig cachedConfig;

    private static String keyForUser(String baseKey) {
        if (UserSession.getInstance().isLoggedIn()) {
            return baseKey + "_" + UserSession.getInstance().getStudentId();
        }
        return baseKey;
    }

    public static boolean isChoseCourseTabShown() {
        // 如果没有登录,那么显示
        if (!UserSession.getInstance().isLoggedIn())
            return true;
        StudentConfig config = loadConfig(BaseApplication.getApplication());
        // 如果 config == null 不显示 选课Tab
        return null != config && config.isShowChoseCourseTab();
    }

    private static StudentConfig loadConfig(Context context) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return null;
        if (!UserSession.getInstance().isLoggedIn())
            return null;
        if (null != cachedConfig)
            return cachedConfig;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        String json = preferences.getString(keyForUser("student_config"), null);
        // When nothing is stored the field stays null, so each later call rereads preferences
        // until something is saved.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            cachedConfig = gson.fromJson(json, StudentConfig.class);
        }
        return cachedConfig;
    }

    public static void saveConfig(Context context, StudentConfig config) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return;
        if (!UserSession.getInstance().isLoggedIn())
            return;
        // A null config is ignored rather than clearing anything, so neither the field nor the
        // stored copy can be removed through this method.
        if (null == config)
            return;
        cachedConfig = config;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        edit.putString(keyForUser("student_config"), gson.toJson(config));
        edit.apply();
    }

    public static void clearCache() {
        cachedConfig = null;
    }

}
