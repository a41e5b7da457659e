/*
 * Saves and loads the full grade list as Gson JSON under one key in the base SharedPreferences
 * file, with no per-user suffix. Both methods fall back to the application Context when given
 * null, and give up if that is missing too.
 */
package com.synolor.common.sharedPreferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.framework.BaseApplication;

/**
 * 存储年级相关的工具类
 */
public class GradePreferences {

    private static final String SP_NAME = "xjy_base_sp_v2";

    public static void setGradeList(Context context, GradeInfoList gradeInfoList) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Null clears the entry, so a later lazy load in GradeHelper uses its built-in grades.
        if (gradeInfoList == null) {
            editor.remove("grade_list");
        } else {
            editor.putString("grade_list", new Gson().toJson(gradeInfoList));
        }
        editor.apply();
    }

    public static GradeInfoList getGradeList(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String json = sp.getString("grade_list", null);
        // Missing or empty JSON yields null.
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, GradeInfoList.class);
        }
        return null;
    }


}
