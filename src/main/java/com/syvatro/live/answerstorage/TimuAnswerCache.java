/*
 * Caches a learner's typed answers per question, plus several one-time guide and tip flags, for
 * the logged-in account. Answer lists go to the "xjy_sp_timu_v2" preferences file, while the flags
 * share "xjy_sp" with the other caches. Each answer key joins the listening type, index, course
 * type, course id and, for the multi-question form, the KTT id and question id with underscores,
 * then passes it through UserScopedKeys.appendAccountSuffix. A get call only finds what a save
 * call wrote when every one of those arguments matches.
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

public class TimuAnswerCache {

    /**
     * Example: type 1, index 0, course type "math", course id "42", KTT id "7" and a null question
     * id give "timu_answer_1_0_math_42_7_" before the account suffix; a null courseType, courseId
     * or kttId becomes the text "null" in the key instead.
     */
    public static ArrayList<String> getTimuAnswers(Context context, int typeForListen, int indexForListen, String courseType, String courseId, String kttId, String questionId) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        // The key is built inline here but must stay identical to the one in saveTimuAnswers,
        // including the empty string used for a null questionId.
        String jsonString = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix("timu_answer_"
                + typeForListen + "_" + indexForListen
                + "_" + courseType + "_" + courseId + "_" + kttId + "_" + (questionId == null ? "" : questionId)), null);

        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        // The JSON object holds the list under "answerList"; an object without that field, such as
        // one saved from a null list, parses to a null list here.
        return new Gson().fromJson(jsonString, TimuAnswerList.class).answers;
    }

    public static void saveTimuAnswers(Context context, int typeForListen, int indexForListen, String courseType, String courseId, String kttId, String questionId
            , ArrayList<String> answers) {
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
        // questionId is the only part mapped from null to "", so saves with a null and with an
        // empty questionId land on the same key.
        String key = "timu_answer_"
                + typeForListen + "_" + indexForListen
                + "_" + courseType + "_" + courseId + "_" + kttId + "_" + (questionId == null ? "" : questionId);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        TimuAnswerList list = new TimuAnswerList();
        // answers is stored as given, null included; Gson skips null fields by default, so a null
        // list is saved as an empty object and read back as null.
        list.answers = answers;
        editor.putString(UserScopedKeys.appendAccountSuffix(key), new Gson().toJson(list));
        editor.apply();
    }

    /**
     * Uses a separate "timu_answer_single_" prefix with only four parts, so these entries stay
     * apart from the keys of getTimuAnswers; for example 2, 3, "en", "9" gives
     * "timu_answer_single_2_3_en_9".
     */
    public static ArrayList<String> getSingleTimuAnswers(Context context, int typeForListen, int indexForListen,
                                                         String courseType, String courseId) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_sp_timu_v2",
                Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(UserScopedKeys.appendAccountSuffix("timu_answer_single_"
                + typeForListen + "_" + indexForListen + "_" + courseType + "_" + courseId), null);
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return new Gson().fromJson(json, TimuAnswerList.class).answers;
        }
    }

    /**
     * Writes the key read by getSingleTimuAnswers; an existing list for the same four values is
     * replaced, not merged.
     */
    public static void saveSingleTimuAnswers(Context context, int typeForListen, int indexForListen,
                                             String courseType, String courseId, ArrayList<String> answers) {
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
        String key = "timu_answer_single_"
                + typeForListen + "_" + indexForListen
                + "_" + courseType + "_" + courseId;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        TimuAnswerList list = new TimuAnswerList();
        list.answers = answers;
        editor.putString(UserScopedKeys.appendAccountSuffix(key), new Gson().toJson(list));
        editor.apply();
    }

    /**
     * Like the other has-shown checks, gives true without a context or session, and false until
     * markTimuGuideShown has run for this account.
     */
    public static boolean hasShownTimuGuide(Context context) {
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
        return sharedPreferences.getBoolean(UserScopedKeys.appendAccountSuffix("timu_had_show_guide"), false);
    }

    public static void markTimuGuideShown(Context context) {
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
        editor.putBoolean(UserScopedKeys.appendAccountSuffix("timu_had_show_guide"), true);
        editor.apply();
    }

    /**
     * Each tip has its own key, so marking the result tips leaves the similar-tips flag false, and
     * the reverse.
     */
    public static boolean hasShownResultTips(Context context) {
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
        return sharedPreferences.getBoolean(UserScopedKeys.appendAccountSuffix("wt_timu_result_had_show_tips"), false);
    }

    public static void markResultTipsShown(Context context) {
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
        editor.putBoolean(UserScopedKeys.appendAccountSuffix("wt_timu_result_had_show_tips"), true);
        editor.apply();
    }

    public static boolean hasShownSimilarTips(Context context) {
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
        return sharedPreferences.getBoolean(UserScopedKeys.appendAccountSuffix("wt_timu_similar_had_show_tips"), false);
    }

    public static void markSimilarTipsShown(Context context) {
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
        editor.putBoolean(UserScopedKeys.appendAccountSuffix("wt_timu_similar_had_show_tips"), true);
        editor.apply();

    }

    /**
     * Gson wrapper that gives the answer list the JSON name "answerList"; the Java field name can
     * change without breaking saved data, but the annotation value cannot.
     */
    private static class TimuAnswerList {
        @SerializedName("answerList")
        ArrayList<String> answers;
    }
}
