/*
 * Keeps per-user state in the "xjy_sp" SharedPreferences file: four boolean guide flags, each set
 * to true by a setter and read by a matching getter, and one answer array per enterId stored as
 * Gson JSON. Every method first swaps a null Context for the application one and returns early
 * when no user is logged in, so writes made while logged out are dropped. Each key goes through
 * PreferencesKeys.getLoginKey before use. A setter and its getter must use the same key for the
 * flag to be seen.
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttAnswer;

/**
 * 十环的配置参数
 * 
 */

public class TenPreferences {

    /**
     * 设置已经显示做课件题指导
     * @param context
     */
    public static void setHadDoKttShowGuide(Context context) {
        // A null Context is replaced by the application Context; the method gives up only if that
        // is also null.
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        // Without a logged-in user nothing is written, so the flag stays unset for whoever logs in
        // later.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PreferencesKeys.getLoginKey("had_show_ten_do_ktt_guide"), true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following hadDoKttShowGuide call already sees true.
        editor.apply();
    }

    /**
     * 获取是否是显示过做课件题引导
     * @param context
     */
    public static boolean hadDoKttShowGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            // Returning true when there is no Context or no user makes callers treat the guide as
            // already shown, so it is not displayed in those cases.
            return true;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true;
        }


        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        // Defaults to false, so a logged-in user for whom the flag was never set still gets the
        // guide.
        return sp.getBoolean(PreferencesKeys.getLoginKey("had_show_ten_do_ktt_guide"), false);
    }

    /**
     * 保存十环课件题的答案
     * @param context
     */
    public static void saveTenKttAnswer(Context context, String enterId, boolean[] answers) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // Null or empty arrays and an empty enterId are ignored, which leaves any answer saved
        // earlier for that enterId in place.
        if(null == answers || 0 == answers.length) return;
        if(TextUtils.isEmpty(enterId)) return;

        SharedPreferences sp = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        TenKttAnswer answer = new TenKttAnswer(answers);
        String json = new Gson().toJson(answer);
        // The key is the enterId alone, through getLoginKey, in the same file as the guide flags;
        // saving again for the same enterId replaces the earlier JSON.
        editor.putString(PreferencesKeys.getLoginKey(enterId), json);
        editor.apply();
    }

    /**
     * 获取十环课件题的答案
     * @param context
     */
    public static boolean[] getSavedTenKttAnswer(Context context, String enterId) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        // Returns null for no Context, no user, an empty enterId or no stored JSON; otherwise the
        // array is rebuilt from the TenKttAnswer JSON that saveTenKttAnswer wrote.
        if(TextUtils.isEmpty(enterId)) return null;

        SharedPreferences sp = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        String json = sp.getString(PreferencesKeys.getLoginKey(enterId), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            TenKttAnswer tenKttAnswer = new Gson().fromJson(json, TenKttAnswer.class);
            return tenKttAnswer.getSelections();
        }
    }

    /**
     * 设置已经显示过十环课堂引导
     * @param context
     */
    public static void setHadTenPartShowGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PreferencesKeys.getLoginKey("had_show_ten_part_guide"), true);
        editor.apply();
    }

    /**
     * 获取显示过十环课堂引导
     * @param context
     */
    public static boolean hadTenPartShowGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return true;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true;
        }


        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        return sp.getBoolean(PreferencesKeys.getLoginKey("had_show_ten_part_guide"), false);
    }

    /**
     * 设置已经显示Py课堂引导
     * @param context
     */
    public static void setHadPyPartShowGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The Py guide uses its own key, so it is set independently of the ten part guide.
        editor.putBoolean(PreferencesKeys.getLoginKey("had_show_py_part_guide"), true);
        editor.apply();
    }

    /**
     * 获取显示过Py课堂引导
     * @param context
     */
    public static boolean hadPyPartShowGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return true;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true;
        }


        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        return sp.getBoolean(PreferencesKeys.getLoginKey("had_show_py_part_guide"), false);
    }

    /**
     * Writes the same "had_show_ten_part_guide" key as setHadTenPartShowGuide, so calling either
     * one makes both hadTenPartShowGuide and hadTwoTeacherPartShowGuide return true for that user.
     */
    public static void setHadTwoTeacherPartShowGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PreferencesKeys.getLoginKey("had_show_ten_part_guide"), true);
        editor.apply();
    }

    public static boolean hadTwoTeacherPartShowGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return true;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return true;
        }


        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        // Reads the key shared with hadTenPartShowGuide, with the same early returns and default,
        // so both getters give the same answer.
        return sp.getBoolean(PreferencesKeys.getLoginKey("had_show_ten_part_guide"), false);
    }


}
