/*
 * Stores the last city, grade, school and student name entered in a search form, per logged-in
 * account, in the "xjy_sp" preferences. Each key name passes through PreferencesKeys.getLoginKey,
 * and objects are saved as Gson JSON and read back into their bean classes. Every method falls
 * back to the application context when given null. With no context or no logged-in user, getters
 * return null and setters do nothing, so values are only read and written while someone is logged
 * in.
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.reponse.chooseCourse.ChooseCourseCity;
import com.synolor.common.network.bean.response.user.EnrollCampus;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

/**
 * description: 查询的时候，自动填写的内容
 */
public class SearchInputPreferences {

    /**
     * Returns null when there is no context, no login or nothing stored; otherwise returns the
     * city parsed from the stored JSON.
     */
    public static ChooseCourseCity getInputCity(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        // Checked before touching storage, so a logged-out caller gets null even if a value is
        // saved.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        // Same file as the other preference classes here; only the key differs.
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        // Key built by getLoginKey from "search_input_city"; setInputCity must use the same base
        // name.
        String json = preferences.getString(PreferencesKeys.getLoginKey("search_input_city"), null);
        // An empty string counts as nothing stored and returns null without parsing.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, ChooseCourseCity.class);
        }
        return null;
    }

    /**
     * Writes nothing while logged out, so a value set then is dropped rather than saved.
     */
    public static void setInputCity(Context context, ChooseCourseCity chooseCourseCity) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Null clears the saved city, so the next getInputCity returns null.
        if (chooseCourseCity == null) {
            editor.remove(PreferencesKeys.getLoginKey("search_input_city"));
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(chooseCourseCity);
            editor.putString(PreferencesKeys.getLoginKey("search_input_city"), json);
        }
        // apply writes in the background, but SharedPreferences updates its in-memory copy at
        // once, so a get right after already sees the value.
        editor.apply();
    }

    /**
     * Same pattern as getInputCity, with key "search_input_grade" parsed into Grade.
     */
    public static Grade getInputGrade(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String json = preferences.getString(PreferencesKeys.getLoginKey("search_input_grade"), null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, Grade.class);
        }
        return null;
    }

    /**
     * Null removes the grade entry; otherwise the grade is stored as JSON under the login-based
     * key.
     */
    public static void setInputGrade(Context context, Grade grade) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (grade == null) {
            editor.remove(PreferencesKeys.getLoginKey("search_input_grade"));
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(grade);
            editor.putString(PreferencesKeys.getLoginKey("search_input_grade"), json);
        }
        editor.apply();
    }

    /**
     * Same pattern as getInputCity, with key "search_input_school" parsed into EnrollCampus.
     */
    public static EnrollCampus getInputSchool(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        String json = preferences.getString(PreferencesKeys.getLoginKey("search_input_school"), null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, EnrollCampus.class);
        }
        return null;
    }

    /**
     * Mirrors setInputCity for the school.
     */
    public static void setInputSchool(Context context, EnrollCampus enrollCampus) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (enrollCampus == null) {
            editor.remove(PreferencesKeys.getLoginKey("search_input_school"));
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(enrollCampus);
            editor.putString(PreferencesKeys.getLoginKey("search_input_school"), json);
        }
        editor.apply();
    }

    /**
     * Stored as a plain string rather than JSON, so nothing is parsed; returns null when absent.
     */
    public static String getInputStudentName(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        return preferences.getString(PreferencesKeys.getLoginKey("search_input_name"), null);
    }

    public static void setInputStudentName(Context context, String studentName) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // There is no null branch here because SharedPreferences treats putString with a null
        // value as removing the key.
        editor.putString(PreferencesKeys.getLoginKey("search_input_name"), studentName);
        editor.apply();
    }

}
