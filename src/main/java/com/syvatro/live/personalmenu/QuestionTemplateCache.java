/*
 * Stores a single QuestionTemplate as Gson JSON under "question_template_v3" in the "xjy_sp"
 * preferences file, and saving null removes the entry. Reading returns null when no context is
 * available, when the entry is missing or empty, or when the parsed template reports isWrong.
 * Callers therefore treat all of these cases alike as no template.
 */
package com.syvatro.live.personalmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.framework.BaseApplication;

/**
 * 题目模板缓存管理类，用于管理题目模板的获取、保存和缓存操作
 */
public class QuestionTemplateCache {

    /**
     * 从SharedPreferences缓存中获取题目模板
     * @param context 上下文对象
     * @return 题目模板对象，如果缓存中不存在或数据错误则返回null
     */
    public static QuestionTemplate getQuestionTemplate(Context context){
        // 如果context为空，使用应用级别的context
        context = context == null ? BaseApplication.getApplication() : context;
        // Both the argument and the application fallback can be null, and then there is nothing to
        // read from.
        if (context == null) {
            return null;
        }
        // 从SharedPreferences中获取缓存的题目模板
        String questionTemplateJson = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE).getString("question_template_v3", null);
        QuestionTemplate questionTemplate = null;
        // Missing or empty JSON skips parsing and leaves the result null.
        if (!TextUtils.isEmpty(questionTemplateJson)) {
            // 将JSON字符串转换为QuestionTemplate对象
            questionTemplate = new Gson().fromJson(questionTemplateJson, QuestionTemplate.class);
        }
        // 如果模板标记为错误，则返回null
        return questionTemplate != null && questionTemplate.isWrong() ? null : questionTemplate;
    }

    /**
     * 保存题目模板到SharedPreferences缓存中
     * @param context 上下文对象
     * @param questionTemplate 要保存的题目模板对象，传入null则删除缓存
     */
    public static void saveQuestionTemplate(Context context, QuestionTemplate questionTemplate){
        // 如果context为空，使用应用级别的context
        context = context == null ? BaseApplication.getApplication() : context;
        if (context == null) {
            return;
        }

        SharedPreferences.Editor sharedPreferencesEdit = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE).edit();
        if (questionTemplate == null) {
            // 如果模板为空，删除缓存
            sharedPreferencesEdit.remove("question_template_v3");
        } else {
            // 否则将模板对象转换为JSON字符串保存
            sharedPreferencesEdit.putString("question_template_v3", new Gson().toJson(questionTemplate));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getQuestionTemplate already sees the new value.
        sharedPreferencesEdit.apply();
    }
}
