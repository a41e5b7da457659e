/*
 * Static helpers that read and write login-related values in the private SharedPreferences file
 * "xjy_base_sp_v2". The values are a gf token with its save time (as JSON), a gf domain, the last
 * phone number, the login token, the last student id, a branch id and the logged-in Student (as
 * JSON). Curriculum tags and an HrmsBO are stored per user: their keys go through getLoginKey,
 * which adds the logged-in student id, so their getters and setters act only while AccountManager
 * reports a logged-in user. Most methods fall back to BaseApplication.getApplication() for a null
 * Context, and return null or do nothing if that is also null. Writes go through apply(), which
 * updates the in-memory map at once and writes to disk later.
 */
package com.synolor.common.sharedPreferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.gf.GfTokenBean;
import com.synolor.common.network.bean.response.user.HrmsBO;
import com.synolor.common.network.bean.response.user.Student;
import com.synolor.framework.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 登录的sp操作类
 */

public class LoginPreferences {


    /**
     * 获取gf的权限
     *
     * @param context
     * @return
     */
    public static String getGfToken(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        // Every method here and in AppOssLogPreferences opens this same file name, so all keys
        // share one namespace and must stay distinct.
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        String sp = sharedPreferences.getString("gf_token_new", null);
        if (sp != null) {
            // Only the token is returned; the save time stored with it is ignored here, so callers
            // check getGfTokenIsExpired separately.
            return new com.google.gson.Gson().fromJson(sp, GfTokenBean.class).getToken();
        }
        return null;
    }

    /**
     * 设置gf的权限
     */
    public static void setGfToken(Context context,String gfToken) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        GfTokenBean gfTokenBean = new GfTokenBean();
        gfTokenBean.setToken(gfToken);
        // The value stored as expiredTime is the moment of saving in milliseconds, not a future
        // deadline; getGfTokenIsExpired adds the six-hour window when reading.
        gfTokenBean.setExpiredTime(System.currentTimeMillis());//token有效期，6小时

        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Token and timestamp are saved together as one JSON string under "gf_token_new", so the
        // getter and the expiry check read the same entry.
        editor.putString("gf_token_new", new com.google.gson.Gson().toJson(gfTokenBean));
        editor.apply();
    }

    /**
     * 判断gf的权限是否过期
     *
     * @param context
     * @return
     */
    public static boolean getGfTokenIsExpired(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        // Starts as true so that a missing entry counts as expired.
        boolean isExpired = true;
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        String sp = sharedPreferences.getString("gf_token_new", null);
        GfTokenBean gfTokenBean = new com.google.gson.Gson().fromJson(sp, GfTokenBean.class);
        if (sp != null) {
            Long expiredTime = gfTokenBean.getExpiredTime();
            // 21600000 ms is 6 × 60 × 60 × 1000, six hours. With a save at time t, a check at t +
            // 21600000 is still valid because the test is strictly greater; a check at t +
            // 21600001 is expired.
            isExpired = System.currentTimeMillis() - expiredTime > 21600000;
        }
        return isExpired;
    }

    /**
     * 获取gf的域名
     *
     * @param context
     * @return
     */
    public static String getGfDomain(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        // Returns null until setGfDomain has stored a value.
        return sharedPreferences.getString("gf_domain", null);
    }

    /**
     * 设置gf的域名
     *
     * @param context
     * @param domain
     */
    public static void setGfDomain(Context context, String domain) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gf_domain", domain);
        editor.apply();
    }

    /**
     * 获取课程标签
     *
     * @param context
     * @return
     */
    public static String[] getCurriculumTag(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        // Tags live under a key that includes the student id, so with no logged-in user there is
        // no key to read.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        // A default of "" lets the single isEmpty check cover both a missing and an empty entry.
        String tagString = sharedPreferences.getString(getLoginKey("curriculum_tag"), "");
        if (TextUtils.isEmpty(tagString)) {
            return null;
        }
        // Splits on commas, so "math,english" becomes {"math", "english"}. A tag that itself
        // contains a comma comes back as separate tags.
        return tagString.split(",");
    }

    /**
     * 设置课程标签
     *
     * @param context
     * @param tags
     */
    public static void setCurriculumTag(Context context, String[] tags) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        // Without a logged-in user getLoginKey would return the bare key, so the write is skipped
        // instead of going to a shared key.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null or empty array removes the entry instead of storing "", which keeps the getter's
        // result at null.
        if (tags != null && tags.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Joins with a comma between items and none at the end: {"a", "b", "c"} becomes
            // "a,b,c". A null element is appended by StringBuilder as the text "null".
            for (int i = 0; i < tags.length; i++) {
                if (i > 0) {
                    stringBuilder.append(",");//逗号分隔
                }
                String order = tags[i];
                stringBuilder.append(order);
            }
            editor.putString(getLoginKey("curriculum_tag"), stringBuilder.toString());
        } else {//如果没有课程标签要清空
            editor.remove(getLoginKey("curriculum_tag"));
        }
        editor.apply();
    }


    /**
     * 获取上次登录手机号
     *
     * @param context
     * @return
     */
    public static String getLastLoginPhone(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        // The phone number is stored under a fixed key, not a per-user one, so it stays after
        // logout; it is null if never set.
        String phone = sharedPreferences.getString("login_phone_num", null);
        return phone;
    }


    /**
     * 设置上次登录手机号
     *
     * @param context
     * @param phone
     */
    public static void setLastLoginPhone(Context context, String phone) {
        Log.e("xyh", "setLastLoginPhone");
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("login_phone_num", phone);
        editor.apply();
    }

    /**
     * 获取登录token
     *
     * @param context
     * @return
     */
    public static String getLoginToken(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        // Plain string lookup with no expiry; it is null until setLoginToken stores a value.
        String token = sharedPreferences.getString("login_token", null);
        return token;
    }


    /**
     * 设置登录token
     *
     * @param context
     * @param loginToken
     */
    public static void setLoginToken(Context context, String loginToken) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("login_token", loginToken);
        editor.apply();
    }


    /**
     * 获取上次登录的ID
     *
     * @param context
     * @return
     */
    public static String getLasStudentId(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        // The key is global, not run through getLoginKey, so the value stays when the logged-in
        // student changes.
        return sharedPreferences.getString("last_student_id", null);
    }


    /**
     * 设置上次登录的ID
     *
     * @param context
     * @param studentId
     */
    public static void setLastStudentId(Context context, String studentId) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("last_student_id", studentId);
        editor.apply();
    }

    /**
     * 获取校区信息
     *
     * @param context
     * @return
     */
    public static String getBranchId(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        // The branch id is also stored under a global key and is null until setBranchId runs.
        return sharedPreferences.getString("branchId", null);
    }

    /**
     * 设置登录的分校信息
     *
     * @param context
     * @param branchId
     */
    public static void setBranchId(Context context, String branchId) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("branchId", branchId);
        editor.apply();
    }

    /**
     * 获取完整的登录的key
     *
     * @param key
     * @return
     */
    public static String getLoginKey(String key) {
        // Appends "_" and the logged-in student id only while a user is logged in. For example,
        // "curriculum_tag" with student id 123 becomes "curriculum_tag_123"; while logged out the
        // key comes back unchanged.
        if (AccountManager.getInstance().hasUserLogined()) {
            key = key + "_" + AccountManager.getInstance().getLoginStudentId();
        }
        return key;
    }


    /**
     * 设置登录学生信息
     */
    public static void setLoginStudent(Context context, Student student) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null student removes the entry, so getLoginStudent then returns null.
        if (student == null) {
            editor.remove("login_student");
        } else {
            String json = new Gson().toJson(student);
            editor.putString("login_student", json);
        }
        editor.apply();
    }


    /**
     * 获取登录学生信息
     *
     * @param context
     */
    public static Student getLoginStudent(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("login_student", null);
        // A missing or empty entry gives null. Unlike getHrmsInfo, a parse failure here is not
        // caught.
        if (!TextUtils.isEmpty(json)) {
            Student student = new Gson().fromJson(json, Student.class);
            return student;
        }
        return null;
    }

    /**
     * 获取HrmsInfo
     *
     * @param context
     * @return
     */
    public static HrmsBO getHrmsInfo(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return null;
        }

        // The HrmsBO is stored per student, so it is only reachable while AccountManager reports a
        // login.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(getLoginKey("hrmsInfo"), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON is printed and treated like a missing entry, giving null.
        try {
            HrmsBO hrmsBO = new Gson().fromJson(json, HrmsBO.class);
            return hrmsBO;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * 设置HrmsInfo
     *
     * @param context
     * @param hrmsBO
     */

    public static void setHrmsInfo(Context context, HrmsBO hrmsBO) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }


        SharedPreferences sharedPreferences = context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null value removes this student's entry and leaves other students' entries alone.
        if (hrmsBO == null) {
            editor.remove(getLoginKey("hrmsInfo"));
        } else {
            // If serialization throws, nothing is put, but apply() below still runs, so the
            // previous value stays in place.
            try {
                String json = new Gson().toJson(hrmsBO);
                editor.putString(getLoginKey("hrmsInfo"), json);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        editor.apply();
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the default time zone and locale,
     * building a new SimpleDateFormat on each call; for example, 0 gives 1970-01-01 00:00:00 in
     * UTC.
     */
    public static String formmateDate(long data) {
        Date date = new Date(data);
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);
    }
}
