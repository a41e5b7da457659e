/*
 * Caches a learner's progress through question sets in the "xjy_sp_timu_v2" SharedPreferences
 * file: filled-in answers as JSON, and the current big-question and small-question positions as
 * ints. Each key joins a prefix with enterType, enterId and quizesId. Answer keys also add
 * courseId, and small-position keys add the big position. The key then goes through
 * PreferencesKeys.getLoginKey, so a getter finds a value only when called with the same arguments
 * as its setter. Without a logged-in user, setters write nothing and getters return null or 0. One
 * tip flag is kept separately in "xjy_sp".
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;

public class WQRPreferences {

    /**
     * Gson wrapper for the answer list; the field is stored under the JSON name answerList, so
     * stored data depends on that annotation, not on the Java field name.
     */
    public static class StudentAnswer {
        @SerializedName("answerList")
        public ArrayList<String> answers;
    }

    //保存wqr填题缓存
    public static void setWQRStudentAnswer(Context context, int enterType, String enterId, String quizesId, String courseId, ArrayList<String> strAnswers) {

        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp_timu_v2", Context.MODE_PRIVATE);
        // Example: enterType 2, enterId "e1", quizesId "q3" and courseId "c4" give
        // "wqr_answer_2_e1_q3_c4"; a null argument becomes the text null inside the key.
        String key = "wqr_answer_" + enterType + "_" + enterId + "_" + quizesId + "_" + courseId;
        SharedPreferences.Editor editor = sp.edit();
        StudentAnswer answer = new StudentAnswer();
        answer.answers = strAnswers;
        // Gson skips null fields by default, so a null strAnswers is stored as {} and reads back
        // as null.
        String json = new Gson().toJson(answer);
        editor.putString(PreferencesKeys.getLoginKey(key), json);
        editor.apply();

    }

    //获取wqr填题缓存
    public static ArrayList<String> getWQRStudentAnswer(Context context, int enterType, String enterId, String quizesId, String courseId) {

        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp_timu_v2", Context.MODE_PRIVATE);
        String key = "wqr_answer_" + enterType + "_" + enterId + "_" + quizesId + "_" + courseId;
        String json = sp.getString(PreferencesKeys.getLoginKey(key), null);
        // No stored JSON gives null, the same result as having no logged-in user.
        if (TextUtils.isEmpty(json)) return null;
        StudentAnswer answer = new Gson().fromJson(json, StudentAnswer.class);
        return answer.answers;

    }


    //存储刷题大题进度
    public static void setWQRBigPosition(Context context, int enterType, String enterId, String quizesId, int proSp) {

        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp_timu_v2", Context.MODE_PRIVATE);
        // Big positions are stored per enterType, enterId and quizesId only, without courseId.
        String key = "wqr_big_progress_" + enterType + "_" + enterId + "_" + quizesId;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PreferencesKeys.getLoginKey(key), proSp);
        editor.apply();

    }

    //获取刷题大题进度
    public static int getWQRBigPosition(Context context, int enterType, String enterId, String quizesId) {

        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp_timu_v2", Context.MODE_PRIVATE);
        String key = "wqr_big_progress_" + enterType + "_" + enterId + "_" + quizesId;
        // 0 is returned both when nothing was stored and when no user is logged in, so callers
        // cannot tell these cases from a saved position of 0.
        return sp.getInt(PreferencesKeys.getLoginKey(key), 0);

    }


    //存储刷题小题进度
    public static void setWQRSmallPosition(Context context, int enterType, String enterId, String quizesId, int bigProgress, int smallProgress) {

        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp_timu_v2", Context.MODE_PRIVATE);
        // Each big position has its own small position. With bigProgress 1 and the arguments
        // above, the key is "wqr_small_progress_2_e1_q3_1", so big question 2 starts from 0 unless
        // a value was saved for it.
        String key = "wqr_small_progress_" + enterType + "_" + enterId + "_" + quizesId + "_" + bigProgress;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PreferencesKeys.getLoginKey(key), smallProgress);
        editor.apply();

    }

    //获取刷题小题进度
    public static int getWQRSmallPosition(Context context, int enterType, String enterId, String quizesId, int bigProgress) {

        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences("xjy_sp_timu_v2", Context.MODE_PRIVATE);
        String key = "wqr_small_progress_" + enterType + "_" + enterId + "_" + quizesId + "_" + bigProgress;
        return sp.getInt(PreferencesKeys.getLoginKey(key), 0);

    }

    public static void setHadShowWtTimuSimilarTips(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // This flag lives in "xjy_sp", not in the question-progress file.
        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PreferencesKeys.getLoginKey("wqr_similar_had_show_tips"), true);
        editor.apply();
    }

    public static boolean hadShowWtTimuSimilarTips(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return true;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            // With no Context or no user the tip counts as already shown, so it is not offered.
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        return sp.getBoolean(PreferencesKeys.getLoginKey("wqr_similar_had_show_tips"), false);
    }
}
