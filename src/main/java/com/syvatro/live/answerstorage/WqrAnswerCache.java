/*
 * Keeps per-account WQR answer lists and two levels of progress numbers in "xjy_sp_timu_v2", and
 * one tips flag in "xjy_sp". Keys join titleId, courseId and kttId with underscores, plus
 * questionId for answers or timuIndex for the small progress, before the account suffix is
 * applied. Big progress is one integer per title, course and KTT, while small progress adds the
 * question index, so each question in that set has its own counter. Getters return null or 0 when
 * logged out or when nothing was saved.
 */
package com.syvatro.live.answerstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.synolor.common.account.UserSession;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.personalmenu.UserScopedKeys;

import java.util.ArrayList;

public class WqrAnswerCache {
    /**
     * questionId is joined as is, so a null one becomes "null" in the key, the same text
     * saveWqrAnswers produces for it. Example: 5, "42", "7", "3" reads "wqr_answer_5_42_7_3".
     */
    public static ArrayList<String> getWqrAnswers(Context context, int titleId, String courseId, String kttId, String questionId) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        String jsonString = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix("wqr_answer_"
                + titleId + "_" + courseId + "_" + kttId + "_" + questionId), null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        // Returns the list Gson builds from the "answerList" field; a list saved as null comes
        // back as null.
        return new Gson().fromJson(jsonString, WqrAnswerList.class).answers;
    }

    public static void saveWqrAnswers(Context context, int titleId, String courseId, String kttId, String questionId, ArrayList<String> answers) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        // Must match the key in getWqrAnswers exactly; the order of the four parts is what ties a
        // save to its read.
        String key = "wqr_answer_"
                + titleId + "_" + courseId + "_" + kttId + "_" + questionId;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        WqrAnswerList list = new WqrAnswerList();
        list.answers = answers;
        editor.putString(UserScopedKeys.appendAccountSuffix(key), new Gson().toJson(list));
        editor.apply();
    }

    /**
     * 0 is returned both for a missing entry and for a logged-out user, so a fresh course and no
     * session look the same.
     */
    public static int getWqrBigProgress(Context context, int titleId, String courseId, String kttId) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(UserScopedKeys.appendAccountSuffix("wqr_big_progress_"
                + titleId + "_" + courseId + "_" + kttId), 0);
    }

    /**
     * Overwrites any earlier value; nothing here stops progress from moving backwards or going
     * negative.
     */
    public static void saveWqrBigProgress(Context context, int titleId, String courseId, String kttId, int progress) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        String key = "wqr_big_progress_"
                + titleId + "_" + courseId + "_" + kttId;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(UserScopedKeys.appendAccountSuffix(key), progress);
        editor.apply();
    }


    /**
     * Example: title 5, course "42", KTT "7", index 2 reads "wqr_small_progress_5_42_7_2"; index 3
     * is a separate counter.
     */
    public static int getWqrSmallProgress(Context context, int titleId, String courseId, String kttId, int timuIndex) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return 0;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(UserScopedKeys.appendAccountSuffix("wqr_small_progress_"
                + titleId + "_" + courseId + "_" + kttId + "_" + timuIndex), 0);


    }

    /**
     * The timuIndex at the end of the key keeps the counters of different questions in the same
     * set apart.
     */
    public static void saveWqrSmallProgress(Context context, int titleId, String courseId, String kttId, int timuIndex, int progress) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        String key = "wqr_small_progress_"
                + titleId + "_" + courseId + "_" + kttId + "_" + timuIndex;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(UserScopedKeys.appendAccountSuffix(key), progress);
        editor.apply();
    }

    /**
     * Accepts any Context; true is returned without a context or session, and false until
     * markWqrSimilarTipsShown has run.
     */
    public static boolean hasShownWqrSimilarTips(Context activity) {
        if (activity == null) {
            activity = BaseApplication.getApplication();
        }
        if (activity == null) {
            return true;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return true;
        }

        SharedPreferences sharedPreferences = activity.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(UserScopedKeys.appendAccountSuffix("wqr_similar_had_show_tips"), false);
    }

    public static void markWqrSimilarTipsShown(Context activity) {
        if (activity == null) {
            activity = BaseApplication.getApplication();
        }
        if (activity == null) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("xjy_sp",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(UserScopedKeys.appendAccountSuffix("wqr_similar_had_show_tips"), true);
        editor.apply();

    }

    /**
     * Same JSON shape as the wrapper in TimuAnswerCache, with the list under "answerList", kept as
     * its own private class.
     */
    private static class WqrAnswerList {
        @SerializedName("answerList")
        ArrayList<String> answers;
    }


}
