/*
 * Persists the grade list as JSON under "grade_list" in the shared "xjy_base_sp" preferences;
 * GradeManager reads it as its stored source and GradeInfoCallback writes each fetched list here.
 */
package com.synolor.common.prefs.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.network.bean.reponse.user.GradeInfoList;
import com.synolor.framework.BaseApplication;

public class GradeInfoCache {
    public static GradeInfoList loadGradeInfo(Context context) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return null;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        String json = preferences.getString("grade_list", null);
        // A missing or empty string means nothing was saved, so null is returned and Gson is never
        // given empty input.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, GradeInfoList.class);
        }
        return null;
    }

    public static void saveGradeInfo(Context context, GradeInfoList gradeInfoList) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Passing null clears the stored list, after which loadGradeInfo returns null.
        if (null == gradeInfoList) {
            edit.remove("grade_list");
        } else {
            Gson gson = new Gson();
            edit.putString("grade_list", gson.toJson(gradeInfoList));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }
}
