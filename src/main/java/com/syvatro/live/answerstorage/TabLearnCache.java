/*
 * Persists per-account data for the learn tab in the "xjy_sp" preferences file: two integer
 * counters and two Gson-serialized objects, a curriculum list and a feed list. Every method first
 * falls back to the application context when given null. It then quietly does nothing, or returns
 * a default of null or 0, when no context is available or no user is logged in. Values are written
 * with apply(), so a later get in the same process sees the new value at once while the disk write
 * happens in the background. Each setter pairs with the getter that reads the same suffixed key.
 */
package com.syvatro.live.answerstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList;
import com.synolor.common.network.bean.response.feed.FeedList;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.personalmenu.UserScopedKeys;

public class TabLearnCache {

    /**
     * Stores the message count under the account-suffixed "tab_learn_msg_num" key; calls made
     * while logged out are dropped, not queued.
     */
    public static void setMsgNum(Context context, int num) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE).edit();
        editor.putInt(UserScopedKeys.appendAccountSuffix("tab_learn_msg_num"), num);
        editor.apply();
    }


    /**
     * Stores the counter read back by getXPointNum; the value is written as given with no range
     * check, so negative numbers are kept.
     */
    public static void setXPointNum(Context context, int xPointNum) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE).edit();
        editor.putInt(UserScopedKeys.appendAccountSuffix("tab_learn_xpoint_num"), xPointNum);
        editor.apply();
    }

    /**
     * Returns null for a missing or empty entry as well as when logged out, so callers cannot tell
     * "never cached" from "no session". A stored string that is not valid JSON for
     * MyCurriculumList makes Gson throw instead of returning null.
     */
    public static MyCurriculumList getCurriculum(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix("tab_learn_curriculum"), null);
        if (!TextUtils.isEmpty(jsonString)) {
            return new Gson().fromJson(jsonString, MyCurriculumList.class);
        }
        return null;

    }

    /**
     * 0 serves as the default both for a missing key and for the logged-out case.
     */
    public static int getXPointNum(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return 0;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(UserScopedKeys.appendAccountSuffix("tab_learn_xpoint_num"), 0);

    }

    /**
     * Mirrors getCurriculum for the mission feed: absent or empty JSON gives null, otherwise a
     * newly parsed FeedList on each call, so changes to the result stay out of the cache until
     * setMission is called.
     */
    public static FeedList getMission(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix("tab_learn_mission"), null);
        if (!TextUtils.isEmpty(jsonString)) {
            return new Gson().fromJson(jsonString, FeedList.class);
        }
        return null;

    }

    public static int getMsgNum(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return 0;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(UserScopedKeys.appendAccountSuffix("tab_learn_msg_num"), 0);
    }

    public static void setMission(Context context, FeedList feedList) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE).edit();
        // A null list removes the key instead of writing "null", so getMission then returns null
        // through its empty-string check.
        if (feedList == null) {
            editor.remove(UserScopedKeys.appendAccountSuffix("tab_learn_mission"));
        } else {
            editor.putString(UserScopedKeys.appendAccountSuffix("tab_learn_mission"), new Gson().toJson(feedList));
        }
        editor.apply();
    }

    public static void setCurriculum(Context context, MyCurriculumList myCurriculumList) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE).edit();
        // Same removal rule as setMission: passing null clears the cached curriculum for the
        // current account.
        if (myCurriculumList == null) {
            editor.remove(UserScopedKeys.appendAccountSuffix("tab_learn_curriculum"));
        } else {
            editor.putString(UserScopedKeys.appendAccountSuffix("tab_learn_curriculum"), new Gson().toJson(myCurriculumList));
        }
        editor.apply();
    }

}
