/*
 * Helpers for the word-learning screens. One turns relative audio paths into full URLs. The others
 * store the STS credential as Gson JSON in the "hq_word_bank" preferences and read it back,
 * returning null when it is missing, lacks an expiry or is within five minutes of expiring.
 */
package com.syvatro.live.hq.control.tab.learn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.synolor.common.hq.network.bean.StsCredentialBean;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.hq.control.tab.learn.wordexercise.FollowKtUtils;

public class HqWordkUtils {

    /**
     * 将相对路径的音频地址转化为完整的url
     */
    public static String getAudioUrl(String audioUrl) {
        // The argument must be non-null. For example, "/a.mp3" becomes the domain followed by
        // "/a.mp3", while any value starting with "http" is returned unchanged.
        if (audioUrl.startsWith("http")) {
            return audioUrl;
        }
        return FollowKtUtils.getDomain() + audioUrl;
    }

    public static void setOralEvaluationSTS(Context context, StsCredentialBean stsCredentialBean) {
        if(context == null) {
            context = BaseApplication.getApplication();
        }
        if(context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("hq_word_bank", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The whole bean is stored as one JSON string and overwrites any earlier credential.
        String value = new Gson().toJson(stsCredentialBean);
        editor.putString("HQ_KEY_ORALEVALUATIONSTS", value);
        editor.apply();
    }

    public static StsCredentialBean getOralEvaluationSTS(Context context) {
        if(context == null) {
            context = BaseApplication.getApplication();
        }
        if(context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("hq_word_bank", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("HQ_KEY_ORALEVALUATIONSTS", null);
        if(value == null){
            return null;
        }
        // A credential with no expiry time is treated as unusable.
        StsCredentialBean stsCredentialBean = new Gson().fromJson(value, StsCredentialBean.class);
        if(stsCredentialBean == null || stsCredentialBean.getExpiredTime() == null){
            return null;
        }
        // The expiry is in seconds and is converted to milliseconds as a long. For example, expiry
        // 1,000,000 s becomes 1,000,000,000 ms, so the credential is returned only while the
        // current time is below 999,700,000 ms.
        long time = stsCredentialBean.getExpiredTime() * 1000L;
        // treat the credential as expired five minutes early
        if(System.currentTimeMillis() < (time - 5 * 60 * 1000)){
            return stsCredentialBean;
        }
        // An expired entry stays in preferences; null makes HqWordHelper fetch a new one, which
        // then overwrites it.
        return null;
    }
}
