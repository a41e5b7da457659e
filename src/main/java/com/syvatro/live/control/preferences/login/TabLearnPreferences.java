/*
 * Caches data for the learn tab in the "xjy_sp" preferences. A message count, a curriculum list
 * and a mission list are stored per logged-in account under keys from PreferencesKeys.getLoginKey,
 * and one string is kept under a plain key. Objects are saved as Gson JSON and parsed back on
 * read. Each method uses the application context when handed null, and the per-account methods
 * return 0 or null, or write nothing, when no user is logged in.
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.network.bean.response.feed.FeedList;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

/**
 * description: 学习标签页面相关数据
 */
public class TabLearnPreferences {

    /**
     * Returns 0 for no context, no login or no stored count, so callers cannot tell these cases
     * apart from a real count of 0.
     */
    public static int getMsgNum(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return 0;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return 0;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        return preferences.getInt(PreferencesKeys.getLoginKey("tab_learn_msg_num"), 0);
    }

    public static void setMsgNum(Context context, int msgNum) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the previous count for this account; nothing is removed.
        editor.putInt(PreferencesKeys.getLoginKey("tab_learn_msg_num"), msgNum);
        editor.apply();
    }


    /**
     * Returns null when nothing is cached or no user is logged in; otherwise returns the list
     * parsed from JSON under the login-based "tab_learn_curriculum_v3" key.
     */
    public static MyCurriculumList getMyCurriculumList(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String json = preferences.getString(PreferencesKeys.getLoginKey("tab_learn_curriculum_v3"), null);
        // An empty stored string is treated as no cache.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, MyCurriculumList.class);
        }
        return null;
    }

    /**
     * Ignored while logged out; null removes the cached list, and otherwise the list is replaced
     * as a whole.
     */
    public static void setMyCurriculumList(Context context, MyCurriculumList myCurriculumList) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (myCurriculumList == null) {
            editor.remove(PreferencesKeys.getLoginKey("tab_learn_curriculum_v3"));
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(myCurriculumList);
            editor.putString(PreferencesKeys.getLoginKey("tab_learn_curriculum_v3"), json);
        }
        editor.apply();
    }

    /**
     * Same flow as getMyCurriculumList, with "tab_learn_mission_v2" and FeedList.
     */
    public static FeedList getMissionList(Context context){
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String json = preferences.getString(PreferencesKeys.getLoginKey("tab_learn_mission_v2"), null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, FeedList.class);
        }
        return null;
    }

    /**
     * Null removes the cached missions; the key must match the one read in getMissionList.
     */
    public static void setMissionList(Context context, FeedList feedList){
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (feedList == null) {
            editor.remove(PreferencesKeys.getLoginKey("tab_learn_mission_v2"));
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(feedList);
            editor.putString(PreferencesKeys.getLoginKey("tab_learn_mission_v2"), json);
        }
        editor.apply();
    }

    /**
     * No login check and a plain key, so the value is shared by all accounts and readable while
     * logged out.
     */
    public static String getSoulSoother(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }

        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        return preferences.getString("tab_learn_soul_soother", null);
    }

    /**
     * Writes under the plain key with no login check; passing null removes the key, because
     * SharedPreferences treats a null string that way.
     */
    public static void setSoulSoother(Context context, String urlStr) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("tab_learn_soul_soother", urlStr);
        editor.apply();
    }

}
