/*
 * Saves and reads login data in the shared "xjy_base_sp" preferences: phone number and token as
 * plain strings, the student object as Gson JSON, and two tag strings whose keys carry the
 * logged-in student id. Every method first falls back to the application context and returns or
 * skips when none exists. The tag methods also return null or do nothing while UserSession reports
 * no login, so each student's tags sit under that student's own key.
 */
package com.synolor.common.prefs.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.account.UserSession;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.framework.BaseApplication;

public class LoginCache {
    public static void savePhoneNum(Context context, String phoneNum) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Overwrites any earlier number; Android treats putString with null as removing the key.
        edit.putString("login_phone_num", phoneNum);
        edit.apply();
    }

    public static void saveToken(Context context, String token) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("login_token", token);
        edit.apply();
    }

    public static String getPhoneNum(Context context) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return null;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        return preferences.getString("login_phone_num", null);
    }

    public static Student getStudent(Context context) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return null;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        String json = preferences.getString("login_student", null);
        // A missing or empty JSON string gives null without calling Gson.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, Student.class);
        }
        return null;
    }

    public static String getToken(Context context) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return null;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        return preferences.getString("login_token", null);
    }

    public static void saveStudent(Context context, Student student) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // A null student removes the key, so getStudent returns null afterwards.
        if (null == student) {
            edit.remove("login_student");
        } else {
            Gson gson = new Gson();
            edit.putString("login_student", gson.toJson(student));
        }
        edit.apply();
    }

    public static String getGrowingIoCurriculumTag(Context context) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return null;
        // Logged out gives null, while logged in with nothing stored gives the "" default, so
        // callers can see two different empty results.
        if (!UserSession.getInstance().isLoggedIn())
            return null;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        // Login was just checked, so keyWithUserSuffix always appends the current student id here.
        return preferences.getString(keyWithUserSuffix("growing_io_curriculum_tag "), "");
    }

    public static String getGrowingIoBusinessTag(Context context) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return null;
        if (!UserSession.getInstance().isLoggedIn())
            return null;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        return preferences.getString(keyWithUserSuffix("growing_io_business_tag"), "");
    }

    /**
     * 保存 business 和 curriculum 标签, 为空时移除
     */
    public static void saveGrowingIoTags(Context context, String membershipTag, String curriculumTag) {
        if (null == context)
            context = BaseApplication.getApplication();
        if (context == null)
            return;
        // Skipped while logged out, since keys would otherwise lack a student suffix.
        if (!UserSession.getInstance().isLoggedIn())
            return;
        SharedPreferences preferences = context.getSharedPreferences("xjy_base_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Each tag is handled on its own: non-empty stores it, null or "" removes it, so saving
        // ("", "x") clears the business tag and stores "x" as the curriculum tag; membershipTag
        // goes under the business key.
        if (!TextUtils.isEmpty(membershipTag))
            edit.putString(keyWithUserSuffix("growing_io_business_tag"), membershipTag);
        else
            edit.remove(keyWithUserSuffix("growing_io_business_tag"));
        if (!TextUtils.isEmpty(curriculumTag))
            edit.putString(keyWithUserSuffix("growing_io_curriculum_tag "), curriculumTag);
        else
            edit.remove(keyWithUserSuffix("growing_io_curriculum_tag "));
        // Both tag changes go through one editor, so they land in a single apply.
        edit.apply();
    }

    /**
     * Logged out it returns the key unchanged; logged in it appends "_" and the student id, e.g.
     * "growing_io_business_tag" with id "42" becomes "growing_io_business_tag_42".
     */
    public static String keyWithUserSuffix(String key) {
        if (!UserSession.getInstance().isLoggedIn())
            return key;
        return key + "_" + UserSession.getInstance().getStudentId();
    }
}
