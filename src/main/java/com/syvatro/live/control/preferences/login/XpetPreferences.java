/*
 * Persists per-user pet state in the "xjy_sp" SharedPreferences file: a XPetPointInfo object as
 * Gson JSON, and two boolean flags set to true once the introduction and the pet guide have been
 * viewed. Each method swaps a null Context for the application one and returns early without a
 * logged-in user. Keys go through PreferencesKeys.getLoginKey, and each getter reads the key its
 * setter writes.
 */
package com.syvatro.live.control.preferences.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.synolor.common.sharedPreferences.PreferencesKeys;
import com.synolor.framework.BaseApplication;

public class XpetPreferences {

    /**
     * 保存宠物点数的信息
     * @param context
     */
    public static void setXPetPointInfo(Context context,XPetPointInfo xPetPointInfo) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        // A null info is ignored rather than clearing the stored one, so these methods offer no
        // way to remove a saved value.
        if(xPetPointInfo==null){
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String xPetInfoStr =  new Gson().toJson(xPetPointInfo);
        // Saving replaces the whole JSON under this key; nothing is merged with the earlier value.
        editor.putString(PreferencesKeys.getLoginKey("xpet_point_info_3_1"), xPetInfoStr);
        editor.apply();
    }


    /**
     * 获取宠物点数的信息
     * @param context
     */
    public static XPetPointInfo getXPetPointInfo(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return null;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        String xpetString =  sp.getString(PreferencesKeys.getLoginKey("xpet_point_info_3_1"), null);
        // Returns null when nothing is stored; otherwise Gson rebuilds XPetPointInfo from the JSON
        // that setXPetPointInfo wrote.
        return TextUtils.isEmpty(xpetString)?null:new Gson().fromJson(xpetString,XPetPointInfo.class);
    }


    /**
     * 设置是否看过简介
     * @param context
     */
    public static void setHadCheckXpetIntroduce(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PreferencesKeys.getLoginKey("xpet_had_check_introduce"), true);
        editor.apply();
    }


    /**
     * 获取是否看过简介
     * @param context
     */
    public static boolean hadCheckXpetIntroduce(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            // Unlike the guide flags in the other preference classes, a missing Context or user
            // gives false here, which reads as not yet viewed.
            return false;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        // Defaults to false until setHadCheckXpetIntroduce has run for this user.
        return sp.getBoolean(PreferencesKeys.getLoginKey("xpet_had_check_introduce"), false);
    }


    /**
     * 设置是否看过养宠物引导
     * @param context
     */
    public static void setHadCheckXpetPetGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // This key is separate from the introduction flag, so the two flags are set independently.
        editor.putBoolean(PreferencesKeys.getLoginKey("xpet_had_check_pet_guide"), true);
        editor.apply();
    }


    /**
     * 获取是否看过养宠物引导
     * @param context
     */
    public static boolean hadCheckXpetPetGuide(Context context) {
        if (null == context) {
            context = BaseApplication.getApplication();
        }
        if (null == context) {
            return false;
        }
        if (!AccountManager.getInstance().hasUserLogined()) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences(
                "xjy_sp", Context.MODE_PRIVATE);
        return sp.getBoolean(PreferencesKeys.getLoginKey("xpet_had_check_pet_guide"), false);
    }

}
