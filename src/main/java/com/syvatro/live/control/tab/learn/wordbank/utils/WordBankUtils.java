/*
 * Holds word bank helpers: a process-wide show-content flag, image and audio URL resolution
 * against FollowKtUtils.getDomain(), and caches in the SharedPreferences file "word_bank" for two
 * credential objects plus a first-study flag. Each credential is saved as JSON with its save time
 * written into its expiredTime field. The matching IsExpired method treats a credential as stale
 * once more than 55 minutes have passed since it was saved. WordbankHelper reads a cached
 * credential together with its expiry check and refetches it when the credential is missing or
 * stale.
 */
package com.syvatro.live.control.tab.learn.wordbank.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.synolor.common.network.bean.gf.OosStsInfo;
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts;
import com.synolor.common.sharedPreferences.login.LoginPreferences;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils;

public class WordBankUtils {

    /**
     * The field is static, so one value is shared by every caller in the process and returns to
     * false when the process restarts.
     */
    public static boolean showContent = false;

    public static void setShowContent(boolean flag){
        showContent = flag;
    }

    /**
     * 获取到内容是否显示
     */
    public static boolean getShowContent(){
       return showContent;
    }

    /**
     * 设置图片
     */
    public static void setImageView(Context context, String url, ImageView iv) {
        // For a null or empty URL, Glide is never called and the ImageView keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(url)) {
            // Any URL starting with "http", including "https", is used as is. A relative path gets
            // the domain prepended with exactly one slash, so "img/a.png" and "/img/a.png" both
            // become domain + "/img/a.png".
            if (!url.startsWith("http")) {
                if (url.startsWith("/")) {
                    url = FollowKtUtils.getDomain()+ url;
                } else {
                    url = FollowKtUtils.getDomain() + "/" + url;
                }
            }
            Glide.with(context).load(url).into(iv);
        }
    }

    public static String getAudioUrl(String url) {
        // A relative path is appended straight to the domain with no slash added, so "/a.mp3"
        // becomes domain + "/a.mp3".
        if (!url.startsWith("http")) {
            url = FollowKtUtils.getDomain()+ url;
        }
        return url;
    }

    public static void setOralEvaluationSTS(Context context, OralEvaluationFollowReadSts obj) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;

        // The field is set to the current save time, not to a future time, and
        // getOralEvaluationSTSIsExpired measures the credential's age from it.
        obj.setExpiredTime(System.currentTimeMillis());
        SharedPreferences sp = context.getSharedPreferences("word_bank", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("KEY_ORALEVALUATIONSTS", new Gson().toJson(obj));
        edit.apply();
    }


    public static OralEvaluationFollowReadSts getOralEvaluationSTS(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return null;

        String value = context.getSharedPreferences("word_bank", Context.MODE_PRIVATE)
                .getString("KEY_ORALEVALUATIONSTS", null);
        // Returns null when nothing has been cached yet.
        if (value != null) {
            return new Gson().fromJson(value, OralEvaluationFollowReadSts.class);
        }
        return null;
    }

    public static boolean getOralEvaluationSTSIsExpired(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        // Starts as expired, so a missing entry reports true and makes the caller fetch a new
        // credential.
        boolean isGuoqi = true;
        String value = context.getSharedPreferences("word_bank", Context.MODE_PRIVATE)
                .getString("KEY_ORALEVALUATIONSTS", null);
        OralEvaluationFollowReadSts oralEvaluationFollowReadSts = new Gson().fromJson(value,
                OralEvaluationFollowReadSts.class);
        // When no value is stored, fromJson gets null and returns null, so the bean is used only
        // inside this check.
        if (value != null) {
            Long expiredTime = oralEvaluationFollowReadSts.getExpiredTime();
            long currentTime = System.currentTimeMillis();
            long result = currentTime - expiredTime;
            //3300000毫秒 55分钟
            //如果超过这个时间说明已过期
            if (result > 55 * 60 * 1000) {
                isGuoqi = true;
            } else {
                isGuoqi = false;
            }
        }
        return isGuoqi;
    }

    public static void setIsFirstStudyWordBank(Context context, boolean isfirst) {
        // The context must be non-null here.
        SharedPreferences sp = context.getSharedPreferences("word_bank", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("key_is_first_study_word_bank", isfirst);
        edit.apply();
    }

    public static boolean getIsFirstStudyWordBank(Context context) {
        // Defaults to false when the flag has never been set.
        return context.getSharedPreferences("word_bank", Context.MODE_PRIVATE).
                getBoolean("key_is_first_study_word_bank", false);
    }

    public static void setOosSTS(Context context, OosStsInfo obj) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return;

        // Uses the same save-time stamp and the same 55-minute rule as the oral evaluation
        // credential, stored under "KEY_oos_sts".
        obj.setExpiredTime(System.currentTimeMillis());
        SharedPreferences sp = context.getSharedPreferences("word_bank", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("KEY_oos_sts", new Gson().toJson(obj));
        edit.apply();
    }

    public static OosStsInfo getOosSTS(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        if (context == null) return null;

        String value = context.getSharedPreferences("word_bank", Context.MODE_PRIVATE)
                .getString("KEY_oos_sts", null);
        if (value != null) {
            return new Gson().fromJson(value, OosStsInfo.class);
        }
        return null;
    }


    public static boolean getOosSTSIsExpired(Context context) {
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        boolean isGuoqi = true;
        String value = context.getSharedPreferences("word_bank", Context.MODE_PRIVATE)
                .getString("KEY_oos_sts", null);
        OosStsInfo oosStsBean = new Gson().fromJson(value,
                OosStsInfo.class);
        if (value != null) {
            Long expiredTime = oosStsBean.getExpiredTime();
            long currentTime = System.currentTimeMillis();
            long result = currentTime - expiredTime;
            //3300000毫秒 55分钟
            //如果超过这个时间说明已过期
            if (result > 55 * 60 * 1000) {
                isGuoqi = true;
            } else {
                isGuoqi = false;
            }
        }
        return isGuoqi;
    }

    public static String getStudyName(){
        // Reads the logged-in student's name from LoginPreferences on every call. getStudyName2
        // does exactly the same.
        String name = LoginPreferences.getLoginStudent(BaseApplication.getContext()).getName();
        return name;
    }

    public static String getStudyName2(){
        String name = LoginPreferences.getLoginStudent(BaseApplication.getContext()).getName();
        return name;
    }

}
