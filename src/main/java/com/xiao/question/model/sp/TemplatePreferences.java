/*
 * Stores a single QuestionTemplate as Gson JSON under one fixed key in the private "question_sp"
 * preferences file. The setter writes or clears it, and the getter reads it back. Both fall back
 * to the application context when given null, and skip or return null if that is also missing.
 */
package com.xiao.question.model.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate;
import com.synolor.framework.BaseApplication;

public class TemplatePreferences {
    public static QuestionTemplate getQuestionTemplate(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }

        SharedPreferences sp = context.getSharedPreferences("question_sp", Context.MODE_PRIVATE);
        String key = "question_template";
        String json = sp.getString(key, null);
        QuestionTemplate template = null;
        // A missing or empty entry yields null without calling Gson.
        if (!TextUtils.isEmpty(json)) {
            template = new Gson().fromJson(json, QuestionTemplate.class);
        }

        // A stored template that reports isWrong() is treated as if none were saved.
        if(template != null && template.isWrong()) {
            template = null;
        }

        return template;
    }

    public static void setQuestionTemplate(Context context, QuestionTemplate template) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("question_sp", Context.MODE_PRIVATE);
        String key = "question_template";
        SharedPreferences.Editor editor = preferences.edit();
        // Passing null deletes the entry rather than storing "null".
        if (template == null) {
            editor.remove(key);
        } else {
            String json = new Gson().toJson(template);
            editor.putString(key, json);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getQuestionTemplate already sees the change.
        editor.apply();
    }

}
