/*
 * Persists per-student practice state: flags for guides and tips already shown, progress indexes
 * for assignments and their sub-items, and answer lists serialized with Gson. Every method first
 * falls back to the application context, then requires a logged-in user. Without either, reads
 * return a neutral default (true for flags, 0 for progress, null for answers) and writes do
 * nothing. Flags and progress live in PreferencesKeys.SP_NAME and answers in TIMU_SP_NAME. Each
 * getter and its setter build identical keys, so a format change must be made in both.
 */
package com.synolor.common.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;

public class TimuPreferences {
    /**
     * These fields are not final, so assigning them changes the keys that both the progress
     * getters and setters build.
     */
    public static String tikuSubProgressKey = "KEY_TIKU_SUB_PROGRESS";
    public static String tikuBigProgressKey = "KEY_TIKU_BIG_PROGRESS";

    /**
     * Returning true without a context or login means callers treat the guide as already shown.
     * Otherwise this is false until setHadShowGuide has run for this student.
     */
    public static boolean hadShowGuide(Context context) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return true;
        if (!AccountManager.getInstance().hasUserLogined()) return true;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(PreferencesKeys.getLoginKey(PreferencesKeys.KEY_TIMU_HAD_SHOW_GUIDE), false);
    }

    /**
     * Same pattern as hadShowGuide, paired with setHadShowWtTimuSimilarTips.
     */
    public static boolean hadShowWtTimuSimilarTips(Context context) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return true;
        if (!AccountManager.getInstance().hasUserLogined()) return true;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(PreferencesKeys.getLoginKey(PreferencesKeys.KEY_WT_TIMU_SIMILAR_HAD_SHOW_TIPS), false);
    }

    public static boolean hadShowWtResultTips(Context context) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return true;
        if (!AccountManager.getInstance().hasUserLogined()) return true;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(PreferencesKeys.getLoginKey(PreferencesKeys.KEY_WT_TIMU_RESULT_HAD_SHOW_TIPS), false);
    }

    /**
     * Writes true under the student-scoped key. When logged out nothing is stored. apply() writes
     * to disk asynchronously.
     */
    public static void setHadShowGuide(Context context) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        if (!AccountManager.getInstance().hasUserLogined()) return;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PreferencesKeys.getLoginKey(PreferencesKeys.KEY_TIMU_HAD_SHOW_GUIDE), true);
        edit.apply();
    }

    public static void setHadShowWtTimuSimilarTips(Context context) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        if (!AccountManager.getInstance().hasUserLogined()) return;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PreferencesKeys.getLoginKey(PreferencesKeys.KEY_WT_TIMU_SIMILAR_HAD_SHOW_TIPS), true);
        edit.apply();
    }

    public static void setHadShowWtResultTips(Context context) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        if (!AccountManager.getInstance().hasUserLogined()) return;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(PreferencesKeys.getLoginKey(PreferencesKeys.KEY_WT_TIMU_RESULT_HAD_SHOW_TIPS), true);
        edit.apply();
    }

    /**
     * Reads the index saved by setTimuSubProgress for this assignment and tiku id, defaulting to
     * 0. The empty-key check covers buildSubProgressKey returning "" when no user is logged in.
     */
    public static int getKHLXSubProgress(Context context, String assignmentId, int tikuId) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return 0;
        if (!AccountManager.getInstance().hasUserLogined()) return 0;
        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        String key = buildSubProgressKey(assignmentId, tikuId);
        if (key.isEmpty()) return 0;
        return sp.getInt(key, 0);
    }

    /**
     * 未登录时返回空字符串
     */
    public static String buildSubProgressKey(String assignmentId, int tikuId) {
        // Example: student id 42, assignmentId "A7" and tikuId 3 give
        // "KEY_TIKU_SUB_PROGRESS42A7_3".
        if (AccountManager.getInstance().hasUserLogined())
            return tikuSubProgressKey + AccountManager.getInstance().getLoginStudentId() + assignmentId + "_" + tikuId;
        return "";
    }

    /**
     * 未登录时返回空字符串
     */
    public static String buildTimuProgressKey(String assignmentId) {
        // Same layout without the tiku id: student 42 and assignment "A7" give
        // "KEY_TIKU_BIG_PROGRESS42A7".
        if (AccountManager.getInstance().hasUserLogined())
            return tikuBigProgressKey + AccountManager.getInstance().getLoginStudentId() + assignmentId;
        return "";
    }

    public static void setTimuSubProgress(Context context, String assignmentId, int tikuId, int index) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        if (!AccountManager.getInstance().hasUserLogined()) return;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);

        // commit() writes synchronously on the calling thread, unlike apply(), so the index is on
        // disk when this returns.
        sp.edit().putInt(buildSubProgressKey(assignmentId, tikuId), index).commit();
    }


    /**
     * Counterpart of setTimuProgress. It returns 0 for an assignment with no saved index.
     */
    public static int getTimuProgress(Context context, String assignmentId) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return 0;
        if (!AccountManager.getInstance().hasUserLogined()) return 0;
        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);
        String key = buildTimuProgressKey(assignmentId);
        if (key.isEmpty()) return 0;
        return sp.getInt(key, 0);
    }

    public static void setTimuProgress(Context context, String assignmentId, int index) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        if (!AccountManager.getInstance().hasUserLogined()) return;

        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(buildTimuProgressKey(assignmentId), index).commit();
        edit.apply();
    }

    /**
     * JSON wrapper for answer lists: ["A","C"] is stored as {"answerList":["A","C"]}. A null list
     * is written as {}, because Gson omits null fields by default, and it reads back as null.
     */
    public static class AnswerListHolder {
        @SerializedName("answerList")
        public ArrayList<String> answerList;
    }

    /**
     * Maps a choice answer and lists of picture ids and URLs to JSON, with the choice answer under
     * the JSON name "answerList". The list getters create an empty list on first access, so they
     * never return null.
     */
    public static class TimuImageAnsweer {
        @SerializedName("answerList")
        public String choiceAnswer;
        @SerializedName("picIdList")
        public ArrayList<String> picIdList;
        @SerializedName("picUrlList")
        public ArrayList<String> picUrlList;

        public String getChoiceAnswer() {
            return choiceAnswer;
        }

        public ArrayList<String> getPicIdList() {
            if (picIdList == null) picIdList = new ArrayList<>();
            return picIdList;
        }

        public ArrayList<String> getPicUrlList() {
            if (picUrlList == null) picUrlList = new ArrayList<>();
            return picUrlList;
        }

        public void setChoiceAnswer(String choiceAnswer) {
            this.choiceAnswer = choiceAnswer;
        }

        public void setPicIdList(ArrayList<String> picIdList) {
            this.picIdList = picIdList;
        }

        public void setPicUrlList(ArrayList<String> picUrlList) {
            this.picUrlList = picUrlList;
        }
    }

    /**
     * Joins page type, sub type, assignment, part, question and sub-question ids with "_", writing
     * a null subQuestionId as an empty segment, then scopes the key with getLoginKey. Example: 1,
     * 2, "A7", "P1", "Q3", null give "timu_answer_1_2_A7_P1_Q3_", which becomes
     * "timu_answer_1_2_A7_P1_Q3__42" for student 42. Returns null when nothing is stored.
     */
    public static ArrayList<String> getTikuTimuStudentAnswer(Context context, int pageType, int pageSubType, String assignmentId,
                                                             String partId, String questionId, String subQuestionId) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return null;
        if (!AccountManager.getInstance().hasUserLogined()) return null;
        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.TIMU_SP_NAME, Context.MODE_PRIVATE);
        String key = PreferencesKeys.getLoginKey(PreferencesKeys.KEY_TIMU_ANSWER + "_" + pageType + "_" + pageSubType + "_" + assignmentId + "_" +
                partId + "_" + questionId + "_" + (subQuestionId == null ? "" : subQuestionId));
        String value = sp.getString(key, null);
        if (TextUtils.isEmpty(value)) return null;
        return new Gson().fromJson(value, AnswerListHolder.class).answerList;
    }

    public static void setTikuTimuStudentAnswer(Context context, int pageType, int pageSubType, String assignmentId, String partId,
                                                String questionId, String subQuestionId, ArrayList<String> answerList) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        if (!AccountManager.getInstance().hasUserLogined()) return;
        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.TIMU_SP_NAME, Context.MODE_PRIVATE);
        // This raw key must match the getter's exactly. getLoginKey is applied when writing below.
        String key = PreferencesKeys.KEY_TIMU_ANSWER + "_" + pageType + "_" + pageSubType + "_" + assignmentId + "_" +
                partId + "_" + questionId + "_" + (subQuestionId == null ? "" : subQuestionId);

        SharedPreferences.Editor edit = sp.edit();
        AnswerListHolder holder = new AnswerListHolder();
        holder.answerList = answerList;
        // Overwrites any earlier answer for the same question. A null answerList stores {}, which
        // the getter returns as null.
        edit.putString(PreferencesKeys.getLoginKey(key), new Gson().toJson(holder));
        edit.apply();
    }

    /**
     * Here assignmentId is an int, and subQuestionId is concatenated directly, so null becomes the
     * text "null". The setter does the same, so both keys still agree. Example: 1, 5, "Q3", "s1"
     * give "timu_answer_single_1_5_Q3_s1" before login scoping.
     */
    public static ArrayList<String> getTimuSingleStudentAnswer(Context context, int pageType, int assignmentId, String questionId, String subQuestionId) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return null;
        if (!AccountManager.getInstance().hasUserLogined()) return null;
        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.TIMU_SP_NAME, Context.MODE_PRIVATE);
        String key = PreferencesKeys.getLoginKey(PreferencesKeys.KEY_TIMU_ANSWER_SINGLE + "_" + pageType + "_" + assignmentId + "_" +
                questionId + "_" + subQuestionId);
        String value = sp.getString(key, null);
        if (TextUtils.isEmpty(value)) return null;
        return new Gson().fromJson(value, AnswerListHolder.class).answerList;
    }

    /**
     * Uses the same key layout as getTimuSingleStudentAnswer and replaces any previously stored
     * list.
     */
    public static void setTimuSingleStudentAnswer(Context context, int pageType, int assignmentId, String questionId,
                                                  String subQuestionId, ArrayList<String> answerList) {
        if (context == null) context = BaseApplication.getApplication();
        if (context == null) return;
        if (!AccountManager.getInstance().hasUserLogined()) return;
        SharedPreferences sp = context.getSharedPreferences(PreferencesKeys.TIMU_SP_NAME, Context.MODE_PRIVATE);
        String key = PreferencesKeys.KEY_TIMU_ANSWER_SINGLE + "_" + pageType + "_" + assignmentId + "_" + questionId + "_" + subQuestionId;
        SharedPreferences.Editor edit = sp.edit();
        AnswerListHolder holder = new AnswerListHolder();
        holder.answerList = answerList;
        edit.putString(PreferencesKeys.getLoginKey(key), new Gson().toJson(holder));
        edit.apply();
    }
}
