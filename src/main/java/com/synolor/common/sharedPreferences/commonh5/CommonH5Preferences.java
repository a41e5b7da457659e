/*
 * Keeps H5 page settings in a private SharedPreferences file: a choose-course page URL stored per
 * environment name, and a token stored per logged-in student as Gson JSON. Each method first
 * fetches the application Context and returns early, or returns null, when it is unavailable. The
 * URL getter falls back to a built-in address when nothing is stored. The token getter hides a
 * token whose expiry time in seconds has been reached.
 */
package com.synolor.common.sharedPreferences.commonh5;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.response.chooseCourse.H5Token;
import com.synolor.framework.BaseApplication;

/**
 * H5 常用功能
 */
public class CommonH5Preferences {

    private static final String SP_NAME = "h5_sp_name";
    private static final String KEY_CHOOSE_COURSE_URL = "choose_course_url";
    private static final String KEY_H5_TOKEN = "common_h5_token_v2";

    /**
     * 选课页面 URL
     */
    public static String getChooseCourseUrl(String httpsEnv) {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The key is the prefix plus the environment name, so "pre" reads "choose_course_urlpre",
        // the same key setChooseCourseUrl writes for "pre".
        String url = sp.getString(KEY_CHOOSE_COURSE_URL+ httpsEnv, null);
        Log.e("home", "getChooseCourseUrl url:" + url);
        // A missing or empty stored value falls back by name: "test" and "pre" get their own
        // addresses, and any other environment name gets the default one.
        if(TextUtils.isEmpty(url)){
            if(httpsEnv.equals("test")){
                url = "https://mall-test.example/mapp/course-registration/app/views/common/Home/index";
            }
            else if(httpsEnv.equals("pre")){
                url = "https://mall-pre.example/mapp/course-registration/app/views/common/Home/index";
            }
            else{
                url = "https://mall.example/mapp/course-registration/app/views/common/Home/index";
            }
        }
        return url;
    }

    public static void setChooseCourseUrl(String httpsEnv,String url) {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_CHOOSE_COURSE_URL + httpsEnv, url);
        editor.apply();
    }

    /**
     * H5 Token
     */
    public static String getH5Token() {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            // 未登录
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The key carries the current student id, so a token saved for another account is never
        // returned here.
        String json = sp.getString(KEY_H5_TOKEN + AccountManager.getInstance().getLoginStudentId(), null);
        H5Token h5Token = null;
        if (!TextUtils.isEmpty(json)) {
            h5Token = new Gson().fromJson(json, H5Token.class);
        }
        if (h5Token == null) {
            return null;
        }
        // Expiry is compared in whole seconds: at now = 1000, a token with expired = 1000 is
        // already rejected, and one with 1001 is still returned.
        if ((System.currentTimeMillis() / 1000) >= h5Token.expired) {
            // expired
            return null;
        }
        return h5Token.token;
    }

    public static void setH5Token(H5Token h5Token) {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            // 未登录
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Null deletes the current student's entry, so getH5Token returns null afterwards.
        if (h5Token == null) {
            editor.remove(KEY_H5_TOKEN + AccountManager.getInstance().getLoginStudentId());
        } else {
            editor.putString(KEY_H5_TOKEN + AccountManager.getInstance().getLoginStudentId(), new Gson().toJson(h5Token));
        }
        editor.apply();
    }

}
