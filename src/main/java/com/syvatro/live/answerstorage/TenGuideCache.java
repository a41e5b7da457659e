/*
 * Remembers, per account, which first-use guides have been shown and the last KTT selection for
 * each answer id, all in the "xjy_sp" preferences file. The has-shown checks report true when
 * there is no context or no logged-in user, so a caller that shows a guide only on false never
 * shows one in those cases, while the mark methods do nothing then. A flag starts as false and is
 * only ever set to true here; nothing in this class clears it. KTT selections are wrapped in
 * TenKttAnswer, turned into JSON and keyed by the caller's id.
 */
package com.syvatro.live.answerstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttAnswer;
import com.syvatro.live.personalmenu.UserScopedKeys;

public class TenGuideCache {

    /**
     * Reads the flag that markKttGuideShown sets; it stays false until that call succeeds for the
     * current account.
     */
    public static boolean hasShownKttGuide(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return true;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(UserScopedKeys.appendAccountSuffix("had_show_ten_do_ktt_guide"), false);
    }

    public static boolean hasShownPartGuide(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return true;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(UserScopedKeys.appendAccountSuffix("had_show_ten_part_guide"), false);
    }

    /**
     * Reads the same "had_show_ten_part_guide" key as hasShownPartGuide, so the two always return
     * the same value.
     */
    public static boolean hasShownPartGuideSecond(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return true;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(UserScopedKeys.appendAccountSuffix("had_show_ten_part_guide"), false);
    }

    public static void markKttGuideShown(Context context) {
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
        editor.putBoolean(UserScopedKeys.appendAccountSuffix("had_show_ten_do_ktt_guide"), true);
        editor.apply();
    }

    public static void markPartGuideShown(Context context) {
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
        editor.putBoolean(UserScopedKeys.appendAccountSuffix("had_show_ten_part_guide"), true);
        editor.apply();
    }

    /**
     * Writes the same key as markPartGuideShown, so calling either one makes both part-guide
     * checks return true.
     */
    public static void markPartGuideShownAgain(Context context) {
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
        editor.putBoolean(UserScopedKeys.appendAccountSuffix("had_show_ten_part_guide"), true);
        editor.apply();
    }

    /**
     * The id itself, after account suffixing, is the preference key, so answer entries share the
     * key space of the "xjy_sp" file with the guide flags.
     */
    public static void saveKttAnswer(Context context, String id, boolean[] selection) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }

        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        // These argument checks run after the session check, so a logged-out call returns before
        // the selection or id is looked at; an empty selection is never stored.
        if (selection == null || selection.length == 0) {
            return;
        }

        if (TextUtils.isEmpty(id)) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE).edit();
        TenKttAnswer kttAnswer = new TenKttAnswer(selection);
        editor.putString(UserScopedKeys.appendAccountSuffix(id), new Gson().toJson(kttAnswer));
        editor.apply();
    }

    /**
     * Returns null when logged out, when id is empty or when nothing is stored; otherwise it
     * returns the array rebuilt from the JSON that saveKttAnswer wrote, through
     * TenKttAnswer.getSelections().
     */
    public static boolean[] getKttAnswer(Context context, String id) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        String answerString = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix(id), null);
        if (TextUtils.isEmpty(answerString)) {
            return null;
        }
        TenKttAnswer ktt = new Gson().fromJson(answerString, TenKttAnswer.class);
        return ktt.getSelections();
    }
}
