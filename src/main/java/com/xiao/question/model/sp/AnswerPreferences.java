/*
 * Saves and restores a logged-in student's in-progress answer for one question as JSON in the
 * private "question_sp" SharedPreferences file. Both methods build the same key from business
 * type, business id, optional paper id, question id and sub-question id. They then append the
 * student id through appendLoginSuffix, which keeps different students' answers under separate
 * keys. Reading returns null, and writing does nothing, when no context is available or nobody is
 * logged in.
 */
package com.xiao.question.model.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xiao.question.constant.BusinessType;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.framework.BaseApplication;

import java.util.ArrayList;

/**
 * 存放答案的sp
 */
public class AnswerPreferences {

    private static final String PREF_NAME = "question_sp";
    public static final String PREFIX_ANSWER_SINGLE = "answer_single_";

    /**
     * Appends "_" plus the login student id only while a user is logged in, so the same base key
     * maps to a separate entry per student.
     */
    public static String appendLoginSuffix(String key) {
        if (AccountManager.getInstance().hasUserLogined()) {
            key = key + "_" + AccountManager.getInstance().getLoginStudentId();
        }
        return key;
    }

    public static CacheAnswerBean getStudentAnswer(Context context, @BusinessType.Type int businessType, String businessId, String paperId, String questionId, String subId) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }

        if (context == null) {
            return null;
        }

        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }

        if (subId == null) {
            subId = "";
        }
        // Paper id is left out when empty: type 2, business "b1", question "q9" and a null subId
        // give "answer_single_2_b1_q9_". This must match the key built in setStudentAnswer.
        String preferKey = TextUtils.isEmpty(paperId) ? PREFIX_ANSWER_SINGLE + businessType + "_" + businessId  + "_" + questionId + "_" + subId : PREFIX_ANSWER_SINGLE + businessType + "_" + businessId  + "_" + paperId + "_" + questionId + "_" + subId;

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String answer = sharedPreferences.getString(appendLoginSuffix(preferKey), null);
        if (TextUtils.isEmpty(answer)) {
            return null;
        }
        // Parses the stored JSON back into a CacheAnswerBean; malformed JSON makes Gson throw
        // rather than return null.
        return new Gson().fromJson(answer, CacheAnswerBean.class);
    }

    public static void setStudentAnswer(Context context, @BusinessType.Type int businessType, String businessId, String paperId, String questionId, String subId, ArrayList<String> choiceAnswerList, boolean isMatchAnswered) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }

        if (context == null) {
            return;
        }

        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }

        if (subId == null) {
            subId = "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);


        String preferKey = TextUtils.isEmpty(paperId) ? PREFIX_ANSWER_SINGLE + businessType + "_" + businessId  + "_" + questionId + "_" + subId : PREFIX_ANSWER_SINGLE + businessType + "_" + businessId  + "_" + paperId + "_" + questionId + "_" + subId;
        SharedPreferences.Editor editor = sharedPreferences.edit();

        CacheAnswerBean cacheAnswerBean = new CacheAnswerBean();
        cacheAnswerBean.setAnswerList(choiceAnswerList);
        cacheAnswerBean.setMatchAnswered(isMatchAnswered);

        // The list and the match flag are wrapped in a CacheAnswerBean so both are stored together
        // as one JSON value under the suffixed key.
        editor.putString(appendLoginSuffix(preferKey), new Gson().toJson(cacheAnswerBean));
        editor.apply(); //建议使用apply()而不是commit()，apply是异步操作而commit是同步操作。
    }

}
